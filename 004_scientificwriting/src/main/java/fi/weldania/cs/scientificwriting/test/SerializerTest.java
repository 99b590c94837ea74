/*
 * Round-trips a fresh OriginalDocument through Serializer: it writes the document to disk, lists
 * the serialized files, reads it back under the same name and prints each stage.
 */
package fi.weldania.cs.scientificwriting.test;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.filehandlers.serial.Serializer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SerializerTest 
{
	private OriginalDocument object;
	private String filename;
	private Serializer serializer;
	
	
	@Before
	public void setUp() throws Exception 
	{
		object = new OriginalDocument();
		filename = "testFilename.ser";
		serializer = new Serializer();
	}

	@After
	public void tearDown() throws Exception 
	{
		// Runs after each test to remove the written file; File.delete returns false rather than
		// throwing when the file is absent.
		File file = new File(serializer.getDefaultFolder() + filename);
		file.delete();
	}

	@Test
	public void testSerializationToDisk() 
	{
		System.out.println("original document: " + object);
		
		serializer.writeObjectToDisk(object, filename);
		
		System.out.println("document written");
		System.out.println("Listing serialized files on disk");
		
		List<String> files = serializer.listSerializedFiles();
		
		for(String fileName : files)
		{
			System.out.println("filename: " + fileName);
		}
		
		// The cast relies on the file written above under the same name holding an
		// OriginalDocument.
		OriginalDocument doc = (OriginalDocument) serializer.readObjectFromDisk(filename);
		
		System.out.println("document read, doc: " + doc);
	}
}
