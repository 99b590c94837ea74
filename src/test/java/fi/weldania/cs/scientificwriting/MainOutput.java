package fi.weldania.cs.scientificwriting;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a main method of the program and returns what it printed.
 */
public class MainOutput {

	public interface Main {
		void run() throws Exception;
	}

	public static String of(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every print reach the buffer, and the finally block restores System.out
		// even when main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}
}
