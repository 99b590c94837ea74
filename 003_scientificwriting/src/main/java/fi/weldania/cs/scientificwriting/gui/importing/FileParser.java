package fi.weldania.cs.scientificwriting.gui.importing;

import fi.weldania.cs.scientificwriting.simplestructure.parsing.DocumentWithHeadingStructure;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.latex.LatexExtract;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.latex.ReadTextFile;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.odt.OdtDocumentStructureExtractor;
import fi.weldania.cs.scientificwriting.simplestructure.parsing.rtf.RTFExtract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.activation.MimetypesFileTypeMap;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;

/**
 * Picks a parser from the detected MIME type or, failing that, the file name suffix. parseFile
 * never returns null.
 */
public class FileParser {

    private Tika tika;

    public FileParser(){
        tika = new Tika();
    }
    /**
     * Detects the file type, then loads and parses the chosen file's content
     * into a document structure
     *
     * @param file	the file object to be loaded and parsed
     * @return		the parsed document, or a document with a failure message if parsing failed
     */
    public DocumentWithHeadingStructure parseFile(File file) {
        String fileType = getFileType(file);
        System.out.println("File type: " + fileType);
        return parseStructureFromFile(file,fileType);
    }

    /**
     * Returns "Unknown" when detection throws, and parseStructureFromFile treats that as a parse
     * failure.
     */
    private String getFileType(File file){
        String fileDetectionData="Unknown";

        try {
            fileDetectionData = tika.detect(file);

            String javaFileType = new MimetypesFileTypeMap().getContentType(file);
            // When detection only finds text/plain but the name-based map says application/x-tex,
            // the TeX type wins, so the file reaches the LaTeX parser and not plain text
            // extraction.
            if("text/plain".equals(fileDetectionData) && "application/x-tex".equals(javaFileType)){
                fileDetectionData = javaFileType;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileDetectionData;
    }


    /**
     * Parses the structure out of the content of the file
     *
     * @param file File to parse
     * @param tikaFileType File type determined by tika
     * @return the file content but as a document.
     */
    private DocumentWithHeadingStructure parseStructureFromFile(File file, String tikaFileType){
        DocumentWithHeadingStructure fullText = null;

        // Checked first, so an undetected file is not routed by its suffix either.
        if("Unknown".equals(tikaFileType)){
            // type could not be detected; handled as a parse failure below
        } else if("application/vnd.oasis.opendocument.text".equals(tikaFileType)||file.toString().endsWith(".odt")){

            fullText = parseStructureFromOdt(file);

        } else if("application/rtf".equals(tikaFileType)||file.toString().endsWith(".rtf")) {

            fullText = parseStructureFromRtf(file);

        }else if("application/x-tex".equals(tikaFileType)||file.toString().endsWith(".tex")){

            // The raw file is read first, and only its full text is handed to LatexExtract. If
            // reading fails, fullText stays null and ends as a failure document.
            ReadTextFile reader = new ReadTextFile(file.getAbsolutePath());
            String content = null;
            try {
                content = reader.read();
                fullText = new DocumentWithHeadingStructure(content);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(fullText != null){
                fullText = parseStructureFromTex(fullText.getFullText());
            }

        } else {

            fullText = loadAndParsePlainTextContentsFrom(file);

        }

        // Whitespace-only content also counts as a failure. Replacing it with a message document
        // keeps the result non-null for callers.
        if(fullText == null || fullText.getFullText().trim().length() == 0){
            fullText = new DocumentWithHeadingStructure("Failed to parse file " + file.getName());
        } else {
            fullText.getFullText().length();
        }

        return fullText;
    }



    /**
     * Loads the file and extracts its text content with Tika.
     *
     * @param file	the file to be loaded and parsed.
     * @return 		null if the file could not be read or parsed
     */
    private DocumentWithHeadingStructure loadAndParsePlainTextContentsFrom(File file) {
        // All three failures are only logged, and null is returned for the caller to turn into a
        // failure document.
        try {
            String parsedFileContent = tika.parseToString(file);

            return new DocumentWithHeadingStructure(parsedFileContent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TikaException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Parses a Odt document structure to our own format
     *
     * @param file The file to parse
     * @return the document structure
     */
    private DocumentWithHeadingStructure parseStructureFromOdt(File file){

        OdtDocumentStructureExtractor ext = new OdtDocumentStructureExtractor();

        return ext.getStructureFromOdtFile(file);
    }


    /**
     * Parses a Rtf document structure to our own format
     *
     * @param file The file to parse
     * @return the document structure
     */
    private DocumentWithHeadingStructure parseStructureFromRtf(File file){

        RTFExtract ext = new RTFExtract();

        return ext.extractStructureFromRTF(file);
    }

    /**
     * Parses a Tex document structure to our own format
     *
     * @param fullText string of latex document
     * @return the document structure
     */
    private DocumentWithHeadingStructure parseStructureFromTex(String fullText){

        LatexExtract ext = new LatexExtract();

        return ext.getStructureFromTex(fullText);
    }
}
