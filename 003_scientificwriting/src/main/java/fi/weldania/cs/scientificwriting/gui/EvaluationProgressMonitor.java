/*
 * Tracks one document evaluation run and mirrors it into a ProgressGlassPane. Each section keeps
 * started and ready flags that drive an HTML status message, and a task counter drives a progress
 * bar scaled to MAX. The single instance comes from init() or getInstance(). Until init() has run,
 * every method that touches the UI returns early, so the monitor only records flags.
 * setEvaluationController and setEvaluationConfig must be called before startMonitor, because
 * counting tasks reads the controller's rules and the config unconditionally. Evaluators report
 * section starts and ends and call progressedInEvaluation once per task, while the worker thread
 * drives cancellation through the two cancel flags.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.evaluation.AbstractEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.ConclusionsEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.FluidityEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.IntroductionEvaluator;
import fi.weldania.cs.scientificwriting.ProgressMonitorableEvaluator;
import fi.weldania.cs.scientificwriting.Rules;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.controller.Controller;
import fi.weldania.cs.scientificwriting.evaluation.controller.EvaluationConfig;
import fi.weldania.cs.scientificwriting.evaluation.structure.StructureEvaluator;
import fi.weldania.cs.scientificwriting.evaluation.visuals.VisualsEvaluator;
import fi.weldania.cs.scientificwriting.gui.components.ProgressGlassPane;
import fi.weldania.cs.scientificwriting.output.HtmlOutputTagger;
import fi.weldania.cs.scientificwriting.output.OutputTagger;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class EvaluationProgressMonitor {

	// =========== Control variable initializations and initial (default)
	// values ===========
	private boolean isEvaluationsStarted;
	/**
	 * One started flag per section, set by the matching *EvaluationStarted method and cleared by
	 * resetMonitor.
	 */
	private boolean isTitleEvaluationStarted;
	private boolean isAbstractEvaluationStarted;
	private boolean isIntroductionEvaluationStarted;
	private boolean isConclusionsEvaluationStarted;
	private boolean isStructureEvaluationStarted;
	private boolean isFluidityEvaluationStarted;
	private boolean isVisualsEvaluationStarted;
	/**
	 * A section's ready line is shown only when both its started flag and its ready flag are set,
	 * because updateProgressMessage tests "not started" first.
	 */
	private boolean isEvaluationsReady;
	private boolean isTitleEvaluationReady;
	private boolean isAbstractEvaluationReady;
	private boolean isIntroductionEvaluationReady;
	private boolean isConclusionsEvaluationReady;
	private boolean isStructureEvaluationReady;
	private boolean isFluidityEvaluationReady;
	private boolean isVisualsEvaluationReady;
	/**
	 * cancelEvaluation sets the first flag and completedEvaluationCancel sets the second; the
	 * worker's closeWorker polls both before hiding the glass pane.
	 */
	private boolean evaluationCancelled;
	private boolean evaluationCancelComplete;
	private EvaluationConfig evaluationConfig;
	private ProgressGlassPane progressPanel;
	private static EvaluationProgressMonitor instance;
	/**
	 * progress is the bar value accumulated so far, and counter is the number of increments taken;
	 * updateTaskCount uses counter to rescale progress.
	 */
	private double progress;
	private double counter;
	/**
	 * Full-scale bar value: each task adds MAX / overallTaskCount, so 250 tasks add 4.0 each and
	 * together reach 1000.
	 */
	private final double MAX = 1000.0;
	/**
	 * Sum of getTaskCount() over the selected monitorable rules; getProgressIncrement turns zero
	 * into 1.
	 */
	private int overallTaskCount;
	private Controller controller;

	// For text formatting
	private static final String titleEvaluation = "Title evaluation not started";
	private static final String abstractEvaluation = "Abstract evaluation not started";
	private static final String introductionEvaluation = "Introduction evaluation not started";
	private static final String conclusionsEvaluation = "Conclusions evaluation not started";
	private static final String structureEvaluation = "Structure evaluation not started";
	private static final String fluidityEvaluation = "Fluidity evaluation not started";
	private static final String visualsEvaluation = "Visuals evaluation not started";

	/**
	 * Not final, because init() replaces each of these texts with output.image(...) of a progress
	 * GIF's resource URL and the text.
	 */
	private static String titleEvaluationStarted = "Title evaluation started...";
	private static String abstractEvaluationStarted = "Abstract evaluation started...";
	private static String introductionEvaluationStarted = "Introduction evaluation started...";
	private static String conclusionsEvaluationStarted = "Conclusions evaluation started...";
	private static String structureEvaluationStarted = "Structure evaluation started...";
	private static String fluidityEvaluationStarted = "Fluidity evaluation started...";
	private static String visualsEvaluationStarted = "Visuals evaluation started...";

	/**
	 * Replaced the same way in init(), using the ok.png resource.
	 */
	private static String titleEvaluationReady = "Title evaluation ready";
	private static String abstractEvaluationReady = "Abstract evaluation ready";
	private static String introductionEvaluationReady = "Introduction evaluation ready";
	private static String conclusionsEvaluationReady = "Conclusions evaluation ready";
	private static String structureEvaluationReady = "Structure evaluation ready";
	private static String fluidityEvaluationReady = "Fluidity evaluation ready";
	private static String visualsEvaluationReady = "Visuals evaluation ready";

	private static final String cancellingEvaluation = "Cancelling...";

	/**
	 * Static gate checked by every UI-touching method; it is false until init() finishes.
	 */
	private static boolean initialized = false;

	/**
	 * Private, so instances come only from init() or getInstance(); the reset here runs before
	 * initialized is set and so skips the EDT call.
	 */
	private EvaluationProgressMonitor() {
		resetMonitor();
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * An instance created earlier by getInstance() is kept, so flags recorded before init()
	 * survive; only the display strings change here.
	 */
	public static void init() {
		if (instance == null) {
			instance = new EvaluationProgressMonitor();
		}

		OutputTagger output = new HtmlOutputTagger();
		titleEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), titleEvaluationStarted);
		abstractEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), abstractEvaluationStarted);
		introductionEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), introductionEvaluationStarted);
		conclusionsEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), conclusionsEvaluationStarted);
		structureEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), structureEvaluationStarted);
		fluidityEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), fluidityEvaluationStarted);
		visualsEvaluationStarted = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/work_in_progress.gif")
						.toString(), visualsEvaluationStarted);

		titleEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				titleEvaluationReady);
		abstractEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				abstractEvaluationReady);
		introductionEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				introductionEvaluationReady);
		conclusionsEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				conclusionsEvaluationReady);
		structureEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				structureEvaluationReady);
		fluidityEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				fluidityEvaluationReady);
		visualsEvaluationReady = output.image(
				Thread.currentThread().getContextClassLoader()
						.getResource("images/ok.png").toString(),
				visualsEvaluationReady);

		// From here on, the status, progress and cancellation checks act instead of returning
		// early.
		initialized = true;
	}

	/**
	 * Before init(), this lazily creates a bare instance that collects flags only; once init() has
	 * run, it returns the same instance.
	 */
	public static EvaluationProgressMonitor getInstance() {
		if (isInitialized()) {
			return instance;
		} else {
			if (instance == null) {
				instance = new EvaluationProgressMonitor(); // not initialised: no window, its updates do nothing
			}
			return instance;
		}
	}

	public void setEvaluationConfig(final EvaluationConfig evaluationConfig) {
		this.evaluationConfig = evaluationConfig;
	}

	public void setProgressGlassPane(final ProgressGlassPane progressPanel) {
		this.progressPanel = progressPanel;
	}

	public ProgressGlassPane getProgressGlassPane() {
		return progressPanel;
	}

	public void setEvaluationController(final Controller controller) {
		this.controller = controller;
	}

	/**
	 * Clears every flag, the counter and the totals; after init() it also blanks the panel's
	 * status message on the EDT, so progressPanel must be set by then.
	 */
	public void resetMonitor() {
		isEvaluationsStarted = false;
		isTitleEvaluationStarted = false;
		isAbstractEvaluationStarted = false;
		isIntroductionEvaluationStarted = false;
		isConclusionsEvaluationStarted = false;
		isStructureEvaluationStarted = false;
		isFluidityEvaluationStarted = false;
		isVisualsEvaluationStarted = false;
		isEvaluationsReady = false;
		isTitleEvaluationReady = false;
		isAbstractEvaluationReady = false;
		isIntroductionEvaluationReady = false;
		isConclusionsEvaluationReady = false;
		isStructureEvaluationReady = false;
		isFluidityEvaluationReady = false;
		isVisualsEvaluationReady = false;
		evaluationCancelComplete = false;
		evaluationCancelled = false;
		progress = 0;
		counter = 0;
		overallTaskCount = 0;
		if (!isInitialized()) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressPanel.setStatusMessage("");
			}
		});
	}

	/**
	 * Reset first, because resetMonitor zeroes overallTaskCount, which the recount then rebuilds
	 * for the rules selected in the current config.
	 */
	public void startMonitor() {
		resetMonitor();
		calculateTaskCount();
	}

	/**
	 * Recomputes the total mid-run and rescales the bar to tasks done over the new total; with
	 * counter 50 and a new total of 200, progress becomes 50/200 × 1000 = 250.
	 */
	public void updateTaskCount() {
		if (!isInitialized()) {
			return;
		}
		calculateTaskCount();

		this.progress = (counter / (double) overallTaskCount) * MAX;
	}

	/**
	 * Queries each {@link ProgressMonitorableEvaluator} for their respective
	 * task counts and adds them up.
	 */
	private void calculateTaskCount() {
		// Add up all progress monitorable tasks of
		// progressMonitorableEvaluators
		overallTaskCount = 0;
		// Only non-null rules that are both selected in the config and
		// ProgressMonitorableEvaluator instances add to the total; other rules count for nothing.
		for (Rules rule : controller.getRules()) {
			if (rule != null && ruleSelectedToEvaluation(rule)
					&& rule instanceof ProgressMonitorableEvaluator) {
				ProgressMonitorableEvaluator monitorable = (ProgressMonitorableEvaluator) rule;
				overallTaskCount += monitorable.getTaskCount();
			}
		}
	}

	/**
	 * Maps an evaluator's type to its config switch and returns true at the first type whose
	 * switch is on; any other rule type returns false.
	 */
	private boolean ruleSelectedToEvaluation(final Rules rule) {
		if (rule instanceof TitleEvaluator && evaluationConfig.getEvaluateTitle()) {
			return true;
		} else if (rule instanceof AbstractEvaluator
				&& evaluationConfig.getEvaluateAbstract()) {
			return true;
		} else if (rule instanceof IntroductionEvaluator
				&& evaluationConfig.getEvaluateIntroduction()) {
			return true;
		} else if (rule instanceof ConclusionsEvaluator
				&& evaluationConfig.getEvaluateConclusions()) {
			return true;
		} else if (rule instanceof StructureEvaluator
				&& evaluationConfig.getEvaluateStructure()) {
			return true;
		} else if (rule instanceof FluidityEvaluator
				&& evaluationConfig.getEvaluateFluidity()) {
			return true;
		} else if (rule instanceof VisualsEvaluator
				&& evaluationConfig.getEvaluateVisuals()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The message is built on the EDT from the flags as they stand when the runnable runs, not
	 * when it was queued. A cancellation replaces the whole message through the panel's
	 * evaluationCancelled, and sections appear in a fixed order from title to visuals, only if
	 * enabled in the config.
	 */
	private void updateProgressMessage() {
		if (!isInitialized()) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (evaluationCancelled) {
					progressPanel.evaluationCancelled("<html><h3>"
							+ cancellingEvaluation + "</h3>");
					return;
				}
				final StringBuilder message = new StringBuilder();
				message.append("<html>");
				message.append("<h3>Evaluation progress:</h3>");

				// Each section takes one of three states: not started as a paragraph, in progress
				// in bold, or ready appended as the image-wrapped text alone.
				if (evaluationConfig.getEvaluateTitle()) {
					if (!isTitleEvaluationStarted) {
						message.append("<p>").append(titleEvaluation)
								.append("</p>");
					} else if (isTitleEvaluationStarted
							&& !isTitleEvaluationReady) {
						message.append("<b>").append(titleEvaluationStarted)
								.append("</b>");
					} else if (isTitleEvaluationReady) {
						message.append(titleEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateAbstract()) {
					if (!isAbstractEvaluationStarted) {
						message.append("<p>").append(abstractEvaluation)
								.append("</p>");
					} else if (isAbstractEvaluationStarted
							&& !isAbstractEvaluationReady) {
						message.append("<b>").append(abstractEvaluationStarted)
								.append("</b>");
					} else if (isAbstractEvaluationReady) {
						message.append(abstractEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateIntroduction()) {
					if (!isIntroductionEvaluationStarted) {
						message.append("<p>").append(introductionEvaluation)
								.append("</p>");
					} else if (isIntroductionEvaluationStarted
							&& !isIntroductionEvaluationReady) {
						message.append("<b>")
								.append(introductionEvaluationStarted)
								.append("</b>");
					} else if (isIntroductionEvaluationReady) {
						message.append(introductionEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateConclusions()) {
					if (!isConclusionsEvaluationStarted) {
						message.append("<p>").append(conclusionsEvaluation)
								.append("</p>");
					} else if (isConclusionsEvaluationStarted
							&& !isConclusionsEvaluationReady) {
						message.append("<b>")
								.append(conclusionsEvaluationStarted)
								.append("</b>");
					} else if (isConclusionsEvaluationReady) {
						message.append(conclusionsEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateStructure()) {
					if (!isStructureEvaluationStarted) {
						message.append("<p>").append(structureEvaluation)
								.append("</p>");
					} else if (isStructureEvaluationStarted
							&& !isStructureEvaluationReady) {
						message.append("<b>")
								.append(structureEvaluationStarted)
								.append("</b>");
					} else if (isStructureEvaluationReady) {
						message.append(structureEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateFluidity()) {
					if (!isFluidityEvaluationStarted) {
						message.append("<p>").append(fluidityEvaluation)
								.append("</p>");
					} else if (isFluidityEvaluationStarted
							&& !isFluidityEvaluationReady) {
						message.append("<b>")
								.append(fluidityEvaluationStarted).append("</b>");
					} else if (isFluidityEvaluationReady) {
						message.append(fluidityEvaluationReady);
					}
				}
				if (evaluationConfig.getEvaluateVisuals()) {
					if (!isVisualsEvaluationStarted) {
						message.append("<p>").append(visualsEvaluation)
								.append("</p>");
					} else if (isVisualsEvaluationStarted
							&& !isVisualsEvaluationReady) {
						message.append("<b>").append(visualsEvaluationStarted)
								.append("</b>");
					} else if (isVisualsEvaluationReady) {
						message.append(visualsEvaluationReady);
					}
				}

				progressPanel.setStatusMessage(message.toString());
			}
		});
	}

	/**
	 * Causes the current thread to immediately check if it is cancelled or
	 * interrupted, which in turn causes an exception to be thrown for the
	 * corresponding state.
	 * 
	 * @throws InterruptedException
	 */
	public void checkForEvaluationCancellation() throws InterruptedException {
		if (!isInitialized()) {
			return;
		}
		// Thread.sleep throws InterruptedException at once if the thread's interrupt flag is set,
		// as it is after the worker's cancel(true), and the exception clears that flag.
		Thread.sleep(1); // Thread.sleep() checks for cancellation
	}

	/**
	 * Side effect: counter goes up by one per call. With three tasks each call returns 333.33…;
	 * with a total of zero the total becomes 1, so the first task alone returns the full 1000.
	 */
	private double getProgressIncrement() {
		if (overallTaskCount == 0) {
			overallTaskCount = 1;
		}
		double increment = MAX / (double) overallTaskCount;
		counter++;
		return increment;
	}

	/**
	 * The cancellation check comes first, so an interrupted run throws before progress advances.
	 */
	public void progressedInEvaluation() throws InterruptedException {
		if (!isInitialized()) {
			return;
		}
		checkForEvaluationCancellation();
		progress += getProgressIncrement();

		try {
			// invokeAndWait blocks the evaluating thread until the bar is repainted; casting to
			// int truncates, so 333.33 shows as 333.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					progressPanel.getProgressBar().setValue((int) progress);
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only marks the cancel and shows "Cancelling..."; completion is reported separately through
	 * completedEvaluationCancel.
	 */
	public void cancelEvaluation() {
		evaluationCancelled = true;
		updateProgressMessage();
	}

	public boolean evaluationCancelled() {
		return evaluationCancelled;
	}

	/**
	 * Set by whichever side last sees the cancellation; closeWorker waits for it before hiding the
	 * glass pane.
	 */
	public void completedEvaluationCancel() {
		evaluationCancelComplete = true;
	}

	public boolean evaluationCancelComplete() {
		return evaluationCancelComplete;
	}

	/**
	 * updateProgressMessage does not read this flag or the overall ready flag; both calls only
	 * queue a redraw.
	 */
	public void evaluationsStarted() {
		isEvaluationsStarted = true;
		updateProgressMessage();
	}

	/**
	 * Each section start sets its flag and queues a status redraw, which shows the section in
	 * bold.
	 */
	public void titleEvaluationStarted() {
		isTitleEvaluationStarted = true;
		updateProgressMessage();
	}

	public void abstractEvaluationStarted() {
		isAbstractEvaluationStarted = true;
		updateProgressMessage();
	}

	public void introductionEvaluationStarted() {
		isIntroductionEvaluationStarted = true;
		updateProgressMessage();
	}

	public void conclusionsEvaluationStarted() {
		isConclusionsEvaluationStarted = true;
		updateProgressMessage();
	}

	public void structureEvaluationStarted() {
		isStructureEvaluationStarted = true;
		updateProgressMessage();
	}

	public void fluidityEvaluationStarted() {
		isFluidityEvaluationStarted = true;
		updateProgressMessage();
	}

	public void visualsEvaluationStarted() {
		isVisualsEvaluationStarted = true;
		updateProgressMessage();
	}

	public void evaluationsReady() {
		isEvaluationsReady = true;
		updateProgressMessage();
	}

	/**
	 * Each section end sets its ready flag; the ready line appears only if the matching start was
	 * reported.
	 */
	public void titleEvaluationReady() {
		isTitleEvaluationReady = true;
		updateProgressMessage();
	}

	public void abstractEvaluationReady() {
		isAbstractEvaluationReady = true;
		updateProgressMessage();
	}

	public void introductionEvaluationReady() {
		isIntroductionEvaluationReady = true;
		updateProgressMessage();
	}

	public void conclusionsEvaluationReady() {
		isConclusionsEvaluationReady = true;
		updateProgressMessage();
	}

	public void structureEvaluationReady() {
		isStructureEvaluationReady = true;
		updateProgressMessage();
	}

	public void fluidityEvaluationReady() {
		isFluidityEvaluationReady = true;
		updateProgressMessage();
	}

	public void visualsEvaluationReady() {
		isVisualsEvaluationReady = true;
		updateProgressMessage();
	}

}
