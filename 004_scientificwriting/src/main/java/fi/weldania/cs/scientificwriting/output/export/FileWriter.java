package fi.weldania.cs.scientificwriting.output.export;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Write data to file. 
 *
 */
public class FileWriter
{
	/**
	 * Write to file.
	 * @param filename Path to the file.
	 * @param contents Contents to be written to the files.
	 * @return True if the writing succeeded, false otherwise.
	 */
    public static boolean writeToFile(String filename, String contents) 
    {
        BufferedWriter bufferedWriter = null;
        boolean errorHappened = false;

        try 
        {
            bufferedWriter = new BufferedWriter(new java.io.FileWriter(filename));
            bufferedWriter.write(contents);
        } 
        catch(FileNotFoundException excFile)
        {
            excFile.printStackTrace();
            errorHappened = true;
        }
        catch(IOException exc) 
        {
            exc.printStackTrace();
            errorHappened = true;
        } 
        finally 
        {
            try 
            {
                // The writer stays null if opening the file failed, and then there is nothing to
                // flush or close.
                if(bufferedWriter != null) {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                }
            } 
            catch(IOException exc) 
            {
                // A failure while closing is only printed; the return value reflects only the open
                // and write steps.
                exc.printStackTrace();
            }
        }

        return !errorHappened;
    }
}
