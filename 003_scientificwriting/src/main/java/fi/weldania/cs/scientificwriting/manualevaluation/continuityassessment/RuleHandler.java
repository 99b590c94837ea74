/*
 * Keeps an ordered list of sentence display modes and a cursor into it, so callers can step from
 * one way of revealing a sentence to the next. Here the list holds a partial view up to the first
 * verb, followed by the full sentence. createRules builds the list and puts the cursor at the
 * start. nextRule moves the cursor without a bounds check, so callers consult hasMoreRules first.
 */
package fi.weldania.cs.scientificwriting.manualevaluation.continuityassessment;

import java.util.ArrayList;
import java.util.List;

public class RuleHandler {
	public static enum SentenceShowMode {
		FULL_SENTENCE, CONNECTOR_WORD, UP_TO_FIRST_NOUN_PHRASE,
		UP_TO_FIRST_VERB, UP_TO_FIRST_PUNCTUATION
	}

	private List<SentenceShowMode> ruleBook;

	private int currentRuleIndex;

	public RuleHandler() {
		createRules();
	}

	public void createRules() {
		// Create here all rules in the order needed
		ruleBook = new ArrayList<SentenceShowMode>();
		ruleBook.add(SentenceShowMode.UP_TO_FIRST_VERB);
		ruleBook.add(SentenceShowMode.FULL_SENTENCE);

		//starting point 0
		currentRuleIndex=0;
	}

	public void setCurrentRule(SentenceShowMode rule) {
		currentRuleIndex = ruleBook.indexOf(rule);
	}

	public SentenceShowMode getRule() {
		return ruleBook.get(currentRuleIndex);
	}

	public SentenceShowMode nextRule() {
		currentRuleIndex++;
		return getRule();
	}

	/**
	 * True only if a rule exists after the current one: with the two rules, index 0 gives true and
	 * index 1 gives false.
	 */
	public boolean hasMoreRules() {
		if(currentRuleIndex+1 < ruleBook.size())
			return true;
		return false;
	}

	public boolean allRulesUsed() {
		if(currentRuleIndex >= ruleBook.size())
			return true;
		return false;
	}

	public void resetRules() {
		setCurrentRule(ruleBook.get(0));
	}
}
