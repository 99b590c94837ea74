/*
 * Holds lookup tables for text analysis, with no methods. It groups Penn Treebank part-of-speech
 * and phrase tags into lists, and it holds dependency labels and word lists: heading names,
 * non-informative words, imprecise, hedging, overstating, judgmental and transitional words. Lists
 * made with Arrays.asList are fixed-size: add or remove throws UnsupportedOperationException,
 * while set still works. The one ArrayList is filled by the static block. Java runs field
 * initializers and that block once, in textual order, when the class first initializes. The arrays
 * are final only as references, so their entries can still be reassigned.
 */
package fi.weldania.cs.scientificwriting.nlp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Constants for NLP analysis.
 *
 */
public class Constants {

    // Penn Treebank (PTB) tags
    public static final List<String> TAGS_NOUNS = Arrays.asList("NN", "NNS", "NNP", "NNPS");
    /**
     * Phrase-level tag from a constituency parse, unlike the word-level tags around it; TAGS_NOUNS
     * holds the word-level noun tags NN, NNS, NNP and NNPS.
     */
    public static final String TAG_NOUN_PHRASE = "NP";
    /**
     * The plain adjective tag, kept as its own constant so TAGS_ADJECTIVES can be built from the
     * three named adjective tags.
     */
    public static final String TAG_ADJECTIVE = "JJ";
    public static final String TAG_ADJECTIVE_COMPARATIVE = "JJR";
    public static final String TAG_ADJECTIVE_SUPERLATIVE = "JJS";
    /**
     * TAGS_ADJECTIVES reads the three constants above; they are compile-time string constants, so
     * the list holds JJ, JJR and JJS even though it is built from references.
     */
    public static final List<String> TAGS_ADJECTIVES = Arrays.asList(Constants.TAG_ADJECTIVE,
                                                                   Constants.TAG_ADJECTIVE_COMPARATIVE,
                                                                   Constants.TAG_ADJECTIVE_SUPERLATIVE);
    /**
     * The six verb tags below are combined into several lists that differ only in whether VBG
     * (gerund or present participle) and VB (base form) are included.
     */
    public static final String TAG_VERB_BASE = "VB";
    public static final String TAG_VERB_PAST = "VBD";
    public static final String TAG_VERB_PAST_PARTICIPLE = "VBN";
    public static final String TAG_VERB_GERUND = "VBG";
    public static final String TAG_VERB_PRESENT_NON3RD = "VBP";
    public static final String TAG_VERB_PRESENT_3RD = "VBZ";
    /**
     * Five tags: every verb tag except VBG. TAGS_VERBS on the next line holds the same five tags
     * in the same order, so contains gives the same answer for either list.
     */
    public static final List<String> TAGS_VERBS_WITHOUT_GERUND = Arrays.asList(TAG_VERB_BASE, TAG_VERB_PAST, TAG_VERB_PAST_PARTICIPLE, TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
    /**
     * Holds VB, VBD, VBN, VBP and VBZ; a token tagged VBG, such as "running", is not a member.
     */
    public static final List<String> TAGS_VERBS = Arrays.asList(TAG_VERB_BASE,
            TAG_VERB_PAST, TAG_VERB_PAST_PARTICIPLE,
            TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
    /**
     * All six verb tags. Compared with TAGS_VERBS, the only added member is VBG, placed third.
     */
    public static final List<String> TAGS_VERBS_WITH_GERUND = Arrays.asList(TAG_VERB_BASE, TAG_VERB_PAST, TAG_VERB_GERUND, TAG_VERB_PAST_PARTICIPLE, TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
    /**
     * Present-tense forms plus the base form VB, so an infinitive such as "be" in "to be" also
     * counts as a member.
     */
    public static final List<String> TAGS_VERB_PRESENT = Arrays.asList(TAG_VERB_BASE, TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
    /**
     * Only VBP and VBZ, so base-form VB tokens are excluded along with gerunds.
     */
    public static final List<String> TAGS_VERB_PRESENT_WITHOUT_GERUNDS_AND_INFINITE = Arrays.asList(TAG_VERB_PRESENT_NON3RD, TAG_VERB_PRESENT_3RD);
    /**
     * Neither final nor fixed-size: the reference can be reassigned and entries added or removed
     * at run time. It must be declared before the static block, which adds to it; otherwise the
     * block would make an illegal forward reference.
     */
    public static List<String> VERB_PRESENT_TAGS = new ArrayList<String>();

    // Penn Treebank (PTB) tags
    static {
        // Insertion order is VBZ then VBP, the reverse of
        // TAGS_VERB_PRESENT_WITHOUT_GERUNDS_AND_INFINITE. The members are the same, so contains
        // answers alike for both lists, but index-based access does not.
        VERB_PRESENT_TAGS.add(Constants.TAG_VERB_PRESENT_3RD);
        VERB_PRESENT_TAGS.add(Constants.TAG_VERB_PRESENT_NON3RD);
    }

    /**
     * RB, RBR and RBS: plain, comparative and superlative adverbs, the same split as the adjective
     * tags.
     */
    public static final List<String> TAGS_ADVERBS = Arrays.asList("RB", "RBR", "RBS");
    /**
     * A one-element list, so a tag test is written the same way as for the multi-tag groups.
     */
    public static final List<String> TAGS_NUMBERS = Arrays.asList("CD");
    /**
     * Includes the currency and hash tags, the closing-quote tag '' and the escaped bracket tokens
     * -LRB-, -RRB-, -LCB- and -RCB-, plus SYM for symbols.
     */
    public static final List<String> TAGS_PUNCTUATION = Arrays.asList("#", "$", ".", ",", ":", "''", ";", "?", "!", "-LRB-", "-RRB-", "-LCB-", "-RCB-", "SYM");
    /**
     * A six-tag subset of TAGS_PUNCTUATION with only sentence and clause marks. Brackets, quotes,
     * currency and symbol tags are left out.
     */
    public static final List<String> TAGS_PUNCTUATION_FOR_FLUIDITY = Arrays.asList(".", ",", ":", ";", "?", "!");
    /**
     * Characters, not tags, so a char is autoboxed to Character for contains. The list holds
     * closing brackets, '$' and '%' but no opening brackets, for example contains('(') is false
     * while contains(')') is true.
     */
    public static final List<Character> CHARS_PUNCTUATION = Arrays.asList('$', '.', ',', ':', ';', '?', '!', ')', '}', ']', '%');
    /**
     * WP and WP$ are also in TAGS_ARTICLES, so a token such as "who" is a member of both lists.
     */
    public static final List<String> TAGS_PRONOUNS = Arrays.asList("PRP", "PRP$", "WP", "WP$");
    public static final List<String> TAGS_PREPOSITIONS = Arrays.asList("IN");
    public static final List<String> TAGS_CONJUNCTIONS = Arrays.asList("CC");
    /**
     * Besides the determiners DT and WDT, this list holds TO, WP, WP$ and WRB. A token tagged TO,
     * as in "to run", or WRB, such as "where", therefore counts as a member.
     */
    public static final List<String> TAGS_ARTICLES = Arrays.asList("DT", "WDT", "TO", "WP", "WP$", "WRB");
    
    // Reference to Figure and Table
    public static final List<String> REF_FIG_TAB = Arrays.asList("fig.", "figure", "table");
    
    /**Standard heading identifiers in an academic paper */
    public static final String[] STANDARD_HEADING_IDENTIFIERS ={"abstract","reference","introduction","background","methodology","related works",
                "results","result","discussion","conclusion","conclusions","materials and methods","reference"};
    
    /**Non-informative words that should be avoided in writing and discussion of the paper 
     */
    public static final String[] nonInformativeWordslist = new String[]{ 
        "like", "round", "save", "all", "any", "another", "anybody", "anything", "both", "each", "each other", "either", "everybody",
               "everyone", "everything", "few", "many", "most", "much", "neither", "no", "no one", "nobody", "none", "nothing", "other", 
               "several", "some", "those", "this", "these", "that", "what", "which", "who", "good", "a bit", "bit", "all of",
               "a great deal of", "most of", "enough", "lots of", "plenty of", "a lack of", "acquisition", "activity", "application", "approach",
               "architecture", "capability", "comparison", "computer", "concept", "condition", "configuration", "demonstration", "development", 
                "discussion", "effect", "estimation", "evaluation", "example", "experiment", "formulation", "framework", "generation", "investigation",
                "literature review", "material", "measurement", "model", "modification", "overview", "parameter", "preparation", 
                "principle", "problem", "procedure", "process", "quantification", "related works", "results", "section", "set", "significance", "significant", 
                "setup", "statement", "statistical", "strategy", "study", "system", "test", "technique", "theoretical", "verification","self", "estimate", "review","simulation","characterization"

    };
    
    /**
     * The first entry is capitalized ("Could") and the rest are lower-case; String.equals is
     * case-sensitive, so "could" does not equal it. Two-word entries such as "will not" can only
     * equal a two-word string, never one token.
     */
    public static final String[] generalWordsandAuxiliaryVerbs={"Could","can","be","data","method","source","summary","might","am","am not","are","are not","is","is not",
        "will","will not","would","would not","been","can not","could not","do","do not","must","must not","should","should not","might not","shall","shall not","was","was not",
        "were","were not"};
    
    /**
     * These 27 entries are the first 27 entries of IMPRECISE_HEDGE_WORDS, in the same order. The
     * hedge list then adds more words and repeats some, for example "can", "few" and "very".
     */
    public static final String[] IMPRECISE_WORDS = new String[] {
            "typically",
            "generally",
            "overall",
            "commonly",
            "can",
            "may",
            "a number of",
            "the majority of",
            "substantial",
            "probably",
            "several",
            "less",
            "various",
            "frequent",
            "many",
            "others",
            "more",
            "often",
            "most",
            "a few",
            "the main",
            "widely",
            "mainly",
            "few",
            "some",
            "major",
            "largely"
    };
    /** Hedge words used in a manuscript */
    public static final String[] IMPRECISE_HEDGE_WORDS =new String[] {	
    	"typically","generally", "overall", "commonly", "can","may","a number of","the majority of","substantial","probably",
    	"several","less","various","frequent","many","others","more","often","most","a few","the main","widely","mainly",
    	"few","some","major","largely","numerous","about","almost","apparent","apparently","apparently","appear","appearance"
    	,"appeared","appears","approximately","arguably","around","assume","assumed","assumes","assumption","barely",
    	"basically","believed","can","certain","certainly","certainty","conceivably","consistent with","could",
    	"doubtful","estimate","estimated","estimates","estimation","fairly","few","frequent","frequently","generally",
    	"hopefully","hopefully","improbable","in general","indicate","indicated","indicates","indication","inferred",
    	"infrequent","kind of","largely","likelihood","likely","look like","looked like","looks like","mainly","many",
    	"may","maybe","might","more or less","most","mostly","occasional","occasionally","often","overall","partly",
    	"perhaps","plausible","possibility","possible","possibly","presumably","presume","presumed","presumes","probability",
    	"probable","probably","putative","quite","quite clearly","rare","rather","really","reasonably","seem","seemingly","seems",
    	"seldom","should","sometimes","somewhat","sort of","speculate","speculated","speculates","speculation","suggest","suggested",
    	"suggestion","suggests","suppose","supposed","supposedly","supposes","tend","tended","tendency","tends","think that","thought that",
    	"to be expected","to my knowledge","to our knowledge","to the best of our knowledge","uncertain","unlikely","usually","very","very","would"
    	};
    	
   /** Word for overstating their results **/
   public static final String[] OVERSTATEMENT_WORDS =	new String[] {	
	    "absolutely","absolute","abundantly","acute","acutely","assuredly","certainly","clear","clearly",
	    "completely","conclusive","conclusively","decidedly","definite","definitely","diametrically",
	    "doubtlessly","effectively","eminently","emphatically",
	    "evidently","exact","exactly","extremely","inconceivable","incredibly",
	    "indisputable","indisputably","indubitable","inevitable",
	    "inevitably","inherently","interestingly","it is obvious that","must",
	    "necessarily","necessary","never","no doubt","obvious","obviously",
	    "of course","pure","purely","sure","surely", "there can be no question that",
	    "total","totally","true","truly","unavoidable","unavoidably","unduly","unequivocally",
	    "unmistakably","unquestionably","without doubt"
 	};
   
   /** Word that should be avoided in a manuscript */
   public static final String[] JUDGMENTAL_WORDS=	new String[] {	
	    "fail","fails","failed","suffer","slow","limited","unreliable","inefficient","incapable of","unable to",
	    "naive","cannot","tedious","lack","lacks","lacked","time-consuming","time consuming",
	    "ignore","overlook","is obvious","plainly see","not well","not reliable","not robust","not efficient",
	    "not capable of","not able to","not perfect","not smart","not coherent","not detailed","not good","not plausible",
	    "inadequate","insufficient","poor","incapable","inferior","substandard","ineffective","doubtful",
	    "dubious","uncertain","debatable","arguable","unverified","unresolved","questionable","unconvincing",
	    "implausible","borderline","marginal","inconsiderate","excessive","inappropriate","undue"
		};

   /** Transitional word */
   public static final String[] TRANSITIONAL_WORDS =	new String[] {	
	    "On the other hand,", "And,", "Also,", "Moreover,","In addition,","At the same time,",
	    "Besides,","Furthermore,","Additionally", "Alternatively","further"
   };
   
   /** Characters marking the end of an phrase */
   public static final List<String> PHRASE_END_CHARS = Arrays.asList(".", ",", ";", "!", "?", ":");
   
   /** Penn Treebank (PTB) tags for subordinate clauses */
   public static List<String> SUBCLAUSE_TAGS = Arrays.asList("SBAR");
   
   /** Penn Treebank (PTB) tags for prepositional clauses */
   public static List<String> PREPOSITIONAL_CLAUSE_TAGS = Arrays.asList("PP");
   
   /** Penn Treebank (PTB) tags for verb phrases */
   public static final List<String> VERB_PHRASE_TAGS = Arrays.asList("VP");

   /** Penn Treebank (PTB) tags for gerunds */
   public static final List<String> VERB_PHRASE_GERUND_TAGS = Arrays.asList("VBG");
   
  
   /** Penn Treebank (PTB) tags for punctuation marks */
   public static final List<String> PUNCTUATION_TAGS = Arrays.asList(",", ":", ";", "(", ")", "-", ".");
   
   /** Syntactic dependencies denoting the subject of a clause */
   public static List<String> DEPENDENCIES_SUBJECT = Arrays.asList(
   													  "nsubj", 		// Nominal subject
													  "nsubjpass", 	// Passive nominal subject
													  "dobj");		// Direct object
   
   /** Syntactic dependencies denoting conjunctions */
   public static List<String> DEPENDENCY_COORDINATING_CONJUNCTIONS = Arrays.asList(
									  	  "conj");			// Conjunct
}
