package fi.weldania.cs.scientificwriting.gui.interfaces;

/**
 *
 *  If implementing class wants to be able to respond to user clicks, e.g. adds more
 * information related to disclaimer, the class should implement this interface.
 */
public interface DisclaimerListenerHandler
{

    /**
     * This method should be called when user clicks the disclaimer area with the mouse.
     */
    public void disclaimerClicked();
}
