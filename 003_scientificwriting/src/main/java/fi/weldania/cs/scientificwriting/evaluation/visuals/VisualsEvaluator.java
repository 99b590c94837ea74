package fi.weldania.cs.scientificwriting.evaluation.visuals;

import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Result;
import fi.weldania.cs.scientificwriting.Results;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.VisualsSection;
import fi.weldania.cs.scientificwriting.gui.EvaluationProgressMonitor;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.RegexedFigureTable;
import fi.weldania.cs.scientificwriting.gui.tabs.visuals.VisualsRowObject;
import fi.weldania.cs.scientificwriting.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The evaluator for the visuals (figures and tables) of a paper: finds the
 * figures and tables the text refers to and checks that each visual the user
 * listed in the Visuals tab is referred to in the text.
 */
public class VisualsEvaluator implements Rules, ProgressMonitorableEvaluator {
	private final int EVALUATOR_TASK_COUNT = 1;
	private OriginalDocument originalDocument;
	private VisualsEvaluatorResults results = new VisualsEvaluatorResults();

	public void init() {
		results = new VisualsEvaluatorResults();
	}

	public void setOriginalDocument(OriginalDocument originalDocument) {
		this.originalDocument = originalDocument;
	}

	public Results evaluateAll() {
		try {
			// The text of the whole paper, as the Visuals tab reads it
			String text = originalDocument.getFullText();
			if (text == null || text.trim().length() == 0) {
				text = originalDocument.asPlainText();
			}
			// Visuals referred to in the text, in the order they appear, by reference key
			Map<String, String> referred = new LinkedHashMap<String, String>();
			PriorityQueue<RegexedFigureTable> figuresAndTables = StringUtils.getFiguresAndTablesFromText(text);
			while (figuresAndTables.size() > 0) {
				String reference = figuresAndTables.poll().getText();
				referred.put(getReferenceKey(reference), reference);
			}
			StringBuilder modifiedText = new StringBuilder();
			if (referred.isEmpty()) {
				results.addResult(Result.Category.INFORMATION, "No figures or tables are referred to in your text.", "");
				modifiedText.append("<p>No figures or tables are referred to in your text.</p>");
			} else {
				results.addResult(Result.Category.INFORMATION, "Your text refers to " + referred.size()
						+ " figures and tables: " + join(new ArrayList<String>(referred.values())) + ".", "");
				modifiedText.append("<p>Figures and tables referred to in your text:</p><ul>");
				for (String reference : referred.values()) {
					modifiedText.append("<li>").append(reference).append("</li>");
				}
				modifiedText.append("</ul>");
			}
			progressedInEvaluation();

			// Visuals that the user listed but the text never refers to
			VisualsSection visualsSection = originalDocument.getVisualsSection();
			List<VisualsRowObject> rowObjects = visualsSection != null ? visualsSection.getRowObjects() : null;
			if (rowObjects != null && !rowObjects.isEmpty()) {
				List<String> notReferred = new ArrayList<String>();
				for (VisualsRowObject rowObject : rowObjects) {
					if (!referred.containsKey(getReferenceKey(rowObject.getText()))) {
						notReferred.add(rowObject.getText());
					}
				}
				if (notReferred.isEmpty()) {
					results.addResult(Result.Category.POSITIVE, "All your visuals are referred to in the text.", "");
				} else {
					results.addResult(Result.Category.NEGATIVE, "Some of your visuals are not referred to in the text.",
							"The text does not refer to " + join(notReferred) + ". Refer to each figure and table in the"
							+ " text, so that the reader knows when to look at it and why it is there.");
				}
			}

			VisualsSection modifiedSection = new VisualsSection();
			modifiedSection.setRowObjects(rowObjects);
			modifiedSection.setText(modifiedText.toString());
			results.setModifiedText(modifiedSection);
			return results;
		} catch (InterruptedException e) {
			EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
		}
		return null;
	}

	/**
	 * @return The key of a figure or table reference, the same for its
	 *         different forms: "Fig. 1", "Figure 1: caption" and "figure 1" give "figure 1"
	 *         (the label and the number; a caption is left out).
	 */
	static String getReferenceKey(String reference) {
		return reference.toLowerCase().replaceAll("\\bfig(ure)?\\b\\.?", "figure ")
				.replaceAll("[.:]", " ").replaceAll("\\s+", " ").trim().replaceAll("^(\\S+ \\S+) .*", "$1");
	}

	private static String join(List<String> texts) {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < texts.size(); i++) {
			if (i > 0) {
				joined.append(", ");
			}
			joined.append(texts.get(i));
		}
		return joined.toString();
	}

	public int getTaskCount() {
		return EVALUATOR_TASK_COUNT;
	}

	public void progressedInEvaluation() throws InterruptedException {
		if (EvaluationProgressMonitor.isInitialized()) {
			EvaluationProgressMonitor.getInstance().progressedInEvaluation();
		}
	}
}
