/*
 * Tries regular expressions for citation markers and numbered headings and prints whether each
 * sample string matches; nothing is asserted.
 */
package fi.weldania.cs.scientificwriting.test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PatternMatchingTest 
{
	@Before
	public void setUp() throws Exception 
	{
	}

	@After
	public void tearDown() throws Exception 
	{
	}

	@Test
	public void testReferencesFinding() 
	{
		// Single
		String str = "inside some [1] text";
		// matches() must cover the whole string, hence the leading and trailing .*. The {1} means
		// exactly once, and [0-9]* also accepts empty brackets.
		String regex = ".*\\[{1}[0-9]*\\]{1}.*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		boolean b = m.matches();
		System.out.println("str matches: " + b);
		
		// Multiple
		String str2 = "inside some [1,2,3] text";
		// Needs a comma after the first digits inside one bracket, so [1,2,3] matches but a lone
		// [1] would not.
		String regex2 = ".*\\[{1}([0-9]*),.*\\]{1}.*";
		Pattern p2 = Pattern.compile(regex2);
		Matcher m2 = p2.matcher(str2);
		boolean b2 = m2.matches();
		System.out.println("str2 matches: " + b2);
		
		String str3 = "inside some [1],[2],[3] text";
		// Two or more bracketed numbers, each optionally followed by a comma, as in [1],[2],[3].
		String regex3 = ".*(\\[{1}[0-9]*\\]{1},?){2,}.*";
		Pattern p3 = Pattern.compile(regex3);
		Matcher m3 = p3.matcher(str3);
		boolean b3 = m3.matches();
		System.out.println("str3 matches: " + b3);
	}

	@Test
	public void testHeadingDetection() 
	{
		String str = "1. top-level heading";
		String regex = "^([0-9]+\\.?){1}\\s.*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		boolean b = m.matches();
		System.out.println("heading level 1 matches: " + b);
		
		String str2 = "1.1 mid-level heading";
		// The group repeats exactly twice, "1." then "1", and must be followed by whitespace.
		String regex2 = "^([0-9]+\\.?){2}\\s.*";
		Pattern p2 = Pattern.compile(regex2);
		Matcher m2 = p2.matcher(str2);
		boolean b2 = m2.matches();
		System.out.println("heading level 2 matches: " + b2);
		
		String str3 = "1.1.1 sub heading";
		// {3,} allows three or more number groups, so 1.1.1 and deeper headings match.
		String regex3 = "^([0-9]+\\.?){3,}\\s.*";
		Pattern p3 = Pattern.compile(regex3);
		Matcher m3 = p3.matcher(str3);
		boolean b3 = m3.matches();
		System.out.println("heading level 3(or more) matches: " + b3);
	}
	
}
