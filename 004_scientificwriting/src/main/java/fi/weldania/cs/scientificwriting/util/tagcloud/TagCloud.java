package fi.weldania.cs.scientificwriting.util.tagcloud;

import java.util.List;

import org.mcavallo.opencloud.Cloud;
import org.mcavallo.opencloud.Tag;

/**
 * Class for creating tag cloud. Uses the open source library OpenCloud.
 */
public class TagCloud {

    /**
     * Creates new tag cloud and sets max weight and max tags.
     */
    public static Cloud createCloud() {
        Cloud cloud = new Cloud();
        // Both createCloudFromTerms and createCloudFromText build on this, so these weight and
        // display limits apply to every cloud made here.
        cloud.setMaxWeight(38);
        cloud.setMaxTagsToDisplay(50);
        return cloud;
    }

    /** Adds a tag with given term and weight to cloud. */
    public static void addTagToCloud(Cloud cloud, String term, double weight) {
        Tag tag = new Tag(term, weight);
        cloud.addTag(tag);
    }

    /** Prints the tags of the cloud as HTML, sized by their weight. */
    public static String printCloudAsHtml(Cloud cloud) {
        StringBuffer cloudHtml = new StringBuffer();

        for (Tag tag : cloud.tags()) {
            // Each tag's weight is written directly as its pixel font size, and every tag is
            // followed by a space. An empty cloud yields an empty string.
            cloudHtml.append("<FONT color=\"blue\" style=\"font-size:" + tag.getWeight() + "px;\">"
                    + tag.getName() + "</FONT> ");
        }
        
        return cloudHtml.toString();
    }

    /**
     * Creates a tag cloud from given terms, all with the same weight.
     */
    public static Cloud createCloudFromTerms(List<String> terms) {
        Cloud cloud = TagCloud.createCloud();

        for (String term : terms) {
            // Every term gets the same weight of 1, so no term is given more weight than another.
            TagCloud.addTagToCloud(cloud, term, 1);
        }
        
        return cloud;
    }

    /**
     * Creates a tag cloud from given text.
     */
    public static Cloud createCloudFromText(String text) {
        Cloud cloud = TagCloud.createCloud();
        cloud.addText(text);
        
        return cloud;
    }
    
    /**
     * Just for testing purposes.
     */
    public static void main(String[] args) {
        String text = "Test input to tagcloud for testing how this test works. May work or may not work.";
        Cloud cloud = createCloudFromText(text);
        System.out.println(printCloudAsHtml(cloud));
    }
}
