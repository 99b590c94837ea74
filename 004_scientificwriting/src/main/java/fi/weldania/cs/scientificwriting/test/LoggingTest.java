/*
 * Declares an empty test class with no fields or test methods.
 */
package fi.weldania.cs.scientificwriting.test;

public class LoggingTest 
{
}
