/*
 * An unordered pair of two VisualsRowObject values: two pairs are equal when they hold equal
 * objects in either order, and hashCode agrees with that.
 */
package fi.weldania.cs.scientificwriting.evaluation.beans;

import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsRowObject;

public class VisualsPair {

    private VisualsRowObject visualA;

    private VisualsRowObject visualB;

    public VisualsPair(VisualsRowObject visualA, VisualsRowObject visualB) {
        this.visualA = visualA;
        this.visualB = visualB;
    }

    public VisualsRowObject getVisualA() {
        return visualA;
    }

    public void setVisualA(VisualsRowObject visualA) {
        this.visualA = visualA;
    }

    public VisualsRowObject getVisualB() {
        return visualB;
    }

    public void setVisualB(VisualsRowObject visualB) {
        this.visualB = visualB;
    }

    /**
     * Adding the two member hashes gives pair(x, y) and pair(y, x) the same hash, as equals
     * requires. A null member throws NullPointerException here. Changing a member through a setter
     * changes the hash of a pair already stored in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        // symmetric, since AB and BA are equal
        return visualA.hashCode() + visualB.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof VisualsPair) {
            VisualsPair pair = (VisualsPair) o;
            if (visualA.equals(pair.getVisualA()) && visualB.equals(pair.getVisualB())) { // AB == AB
                return true;
            }
            else if (visualA.equals(pair.getVisualB()) && visualB.equals(pair.getVisualA())) { // BA == AB
                return true;
            }
            else {
                return false;
            }
        }
        return false;

    }
}
