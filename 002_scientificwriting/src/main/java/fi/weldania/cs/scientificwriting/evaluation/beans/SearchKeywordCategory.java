/*
 * Categories of search keywords, each with a lower-case display label returned by toString.
 */
package fi.weldania.cs.scientificwriting.evaluation.beans;

public enum SearchKeywordCategory {
    /**
     * Overriding toString leaves name() unchanged, so valueOf only accepts names such as
     * GENERIC_SEARCH, not labels like "generic search".
     */
    GENERIC_SEARCH {
        @Override
        public String toString() {
            return "generic search";
        }
    },
    INTERMEDIARY_SEARCH {
        @Override
        public String toString() {
            return "intermediary search";
        }
    },
    EXPERT_SEARCH {
        @Override
        public String toString() {
            return "expert search";
        }
    },
	// No keywords in this document
    NO_SEARCH {
        @Override
        public String toString() {
			return "none";
		}
    };
}
