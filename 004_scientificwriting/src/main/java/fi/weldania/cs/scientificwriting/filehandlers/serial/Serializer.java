package fi.weldania.cs.scientificwriting.filehandlers.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Serializer is a common layer for OriginalSerializer and EvaluationSerializer. The most simple write-to-disk and read-from-disk
 * methods are defined here. OriginalSerializer and EvaluationSerializer add the required amount of abstraction to the calls.
 */
public class Serializer {
    /**
     * File hierarchy is fixed to a predetermined directory hierarchy.
     * Name of the directory where all data and sub-directories are located.
     */
    private String defaultFolder = "data/serialized/";

    public String getDefaultFolder() {
        return defaultFolder;
    }

    public void setDefaultFolder(String folder) {
        defaultFolder = folder;
    }

    /**
     * Most abstract function to save any serializable object to disk.
     * This is determined by the caller.
     * @param objToWrite Object to be written to the disk.
     * @param outputFile File to write the byte data of the Object.
     */
    public static void writeObjectToDisk(Serializable objToWrite, File outputFile){
        FileOutputStream fos = null;
        ObjectOutputStream out = null;

        try{
            fos = new FileOutputStream(outputFile);
            out = new ObjectOutputStream(fos);
            out.writeObject(objToWrite);
        }

        catch(IOException ex){
            ex.printStackTrace();
        }
        finally{
            try {
                if (out != null) out.close();
                if (fos != null) fos.close();
            }
            catch (IOException e) {
            e.printStackTrace();
            }
        }
    }

    /**
     * Second most abstract function to save any serializable object to disk.
     * This is determined by the caller.
     * @param objToWrite Object to be written to the disk.
     * @param fileName File name to write the byte data of the Object, relative to the default folder.
     * The default folder is created if it does not exist; it is given by this class with getter.
     */
    public void writeObjectToDisk(Serializable objToWrite, String fileName){
        FileOutputStream fos = null;
        ObjectOutputStream out = null;

        try{
            // if directory doesn't exist, create it:
            File dir = new File(getDefaultFolder());
            if(!dir.exists()){
                dir.mkdirs();
            }

            fos = new FileOutputStream(getDefaultFolder()+fileName);
            out = new ObjectOutputStream(fos);
            out.writeObject(objToWrite);
        }

        catch(IOException ex){
            ex.printStackTrace();
        }
        finally{
            try {
                if (out != null) out.close();
                if (fos != null) fos.close();
            }
            catch (IOException e) {
            e.printStackTrace();
            }
        }
    }



    /**
     * Most abstract function to read byte stream from a file and return a serializable object.
     * @param inputFile File where from the object data is read.
     * @return Returns null in case of errors in reading from file.
     * Otherwise it returns an object read from disk.
     */
    public static Object readObjectFromDisk(File inputFile){
        Object obj = null;
        FileInputStream fis = null;
        ObjectInputStream in = null;

        try{
            fis = new FileInputStream(inputFile);
            in = new ObjectInputStream(fis);
            obj = in.readObject();
        }
        catch(IOException ex){
            ex.printStackTrace();
        }
        catch(ClassNotFoundException ex){
            ex.printStackTrace();
        }
        finally {
            try {
                if (in != null) in.close();
                if (fis != null) fis.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        return obj;
    }

    /**
     * Second most abstract function to read byte stream from a file and return a serializable object.
     * @param fileName Name of the file in the default folder where from the object data is read.
     * @return Returns null in case of errors in reading from file.
     * Otherwise it returns an object read from disk.
     */
    public Object readObjectFromDisk(String fileName){
        File inputFile = new File(getDefaultFolder()+fileName);

        return readObjectFromDisk(inputFile);
    }

    /**
     * Lists serialized files in the default folder.
     * @return List of strings where each string is a file name.
     */
    public List<String> listSerializedFiles(){
        File dir = new File(getDefaultFolder());
        String [] fileNames = dir.list();
        // the folder does not exist yet
        if (fileNames == null) fileNames = new String[0];

        return Arrays.asList(fileNames);

    }
}
