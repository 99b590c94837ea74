package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for keeping track of the sequence how the sentence parts are to be shown
 * to the writer.
 * 
 * 
 */
public class RuleHandler {

  public enum SentenceShowMode {
    /** The whole sentence is shown */
    FULL_SENTENCE,
    /** Only the first word is shown, e.g. conjunction or pronouns etc. */
    CONNECTOR_WORD,
    /** Give the connecting word plus the closing noun phrase */
    UP_TO_FIRST_NOUN_PHRASE,
    /** Show everything up to the first verb */
    UP_TO_FIRST_VERB,
    /** Show everything up to the first punctuation */
    UP_TO_FIRST_PUNCTUATION
  }

  private List<SentenceShowMode> ruleBook;

  private int currentRuleIndex;

  public RuleHandler() {
    createRules();
  }

  public void createRules() {
    ruleBook = new ArrayList<SentenceShowMode>();
    // List order, not enum order, is the showing sequence, running from the connector word to the
    // full sentence. This also resets the index to the first rule.
    ruleBook.add(SentenceShowMode.CONNECTOR_WORD);
    ruleBook.add(SentenceShowMode.UP_TO_FIRST_NOUN_PHRASE);
    ruleBook.add(SentenceShowMode.UP_TO_FIRST_VERB);
    ruleBook.add(SentenceShowMode.UP_TO_FIRST_PUNCTUATION);
    ruleBook.add(SentenceShowMode.FULL_SENTENCE);
    currentRuleIndex = 0;
  }

  public void setCurrentRule(SentenceShowMode rule) {
    // All five values are in the list, so only null gives -1 here, which makes getRule throw.
    currentRuleIndex = ruleBook.indexOf(rule);
  }

  public SentenceShowMode getRule() {
    return ruleBook.get(currentRuleIndex);
  }

  public SentenceShowMode nextRule() {
    // Increments before any check, so call only while hasMoreRules is true. With five rules at
    // index 4, this moves to 5 and get throws, leaving allRulesUsed true.
    currentRuleIndex++;
    return getRule();
  }

  public boolean hasMoreRules() {
    if (currentRuleIndex + 1 < ruleBook.size()) {
      return true;
    }
    return false;
  }

  public boolean allRulesUsed() {
    if (currentRuleIndex >= ruleBook.size()) {
      return true;
    }
    return false;
  }

  public void resetRules() {
    setCurrentRule(ruleBook.get(0));
  }
}
