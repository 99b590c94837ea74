/*
 * Runs a selected-sections evaluation off the event thread and keeps the GUI in step with it.
 * setReady runs on the EDT and waits: it shows the monitor's glass pane, resets the controller and
 * copies GUI text into the document. The controller then evaluates in the background, and results
 * are written back only if the worker was not cancelled. done() hides the glass pane, first
 * waiting on EvaluationProgressMonitor until any cancellation is reported complete.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.components.ProgressGlassPane;
import fi.weldania.cs.scientificwriting.gui.interfaces.ControllableUI;
import fi.weldania.cs.scientificwriting.logging.SciWriMasterLogger;
import fi.weldania.cs.scientificwriting.logging.SciWriLogger;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class EvaluatorWorkerThread extends SwingWorker<Void, Void> {

	private ControllableUI ui;
	private SciWriLogger logger;

	public EvaluatorWorkerThread(final ControllableUI ui) {
		this.ui = ui;
		this.logger = SciWriMasterLogger.getLoggerFor(getClass().getName());
	}

	@Override
	protected Void doInBackground() throws Exception {
		setReady();
		try {
			logger.info("EVALUATION STARTED");
			startEvaluation();
			logger.info("EVALUATION DONE");
		} catch (Throwable t) {
			if (ui.isDeveloperVersion()) {
				t.printStackTrace();
			} else {
				logger.severe(t.getLocalizedMessage());
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						ui.askToOpenBugReportingFormInTheBrowser();
					}
				});
			}
		}
		if (!this.isCancelled()) {
			logger.info("SET RESULTS STARTED");
			setResults();
			logger.info("SET RESULTS DONE");
		} else {
			// cancelled between evaluators: no evaluator marked the cancel complete
			EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
		}
		return null;
	}

	private void startEvaluation() {
		ui.getEvaluationCtrl().evaluateSelected(ui.getEvaluationConfig());
	}

	/**
	 * The monitor's cancel flag is set before the interrupt, so code that catches the interrupt
	 * already sees the cancellation recorded.
	 */
	public void cancelEvaluation() {
		EvaluationProgressMonitor.getInstance().cancelEvaluation();
		if (getState() == StateValue.PENDING) {
			// the evaluation never starts, so nothing else completes the cancel
			EvaluationProgressMonitor.getInstance().completedEvaluationCancel();
		}
		super.cancel(true); // this causes interrupt for progress monitor
	}

	@Override
	public void done() {
		closeWorker();
	}

	/**
	 * done() runs on the EDT, so the 25 ms polling happens on a separate thread; without a
	 * cancellation the loop exits at once.
	 */
	private void closeWorker() {
		// Wait until a pending cancellation has completed before hiding the glass pane
		Thread cancelCheckThread = new Thread(new Runnable() {
			public void run() {
				EvaluationProgressMonitor monitor = EvaluationProgressMonitor.getInstance();
				while (monitor.evaluationCancelled()
						&& !monitor.evaluationCancelComplete()) {
					try {
						Thread.sleep(25L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Component glassPane = ui.getUiObjects().getMainFrame().getGlassPane();
						glassPane.setVisible(false);
					}
				});
			}
		});
		cancelCheckThread.start();
	}

	/**
	 * invokeAndWait guarantees the document holds the GUI text before evaluateSelected starts; its
	 * exceptions are only printed, and the evaluation then proceeds anyway.
	 */
	private void setReady() {
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					logger.info("SET READY STARTED");
					ProgressGlassPane glassPane = EvaluationProgressMonitor.getInstance().getProgressGlassPane();
					ui.getUiObjects().getMainFrame().setGlassPane(glassPane);
					glassPane.setVisible(true);
					ui.getEvaluationCtrl().resetEvaluation();
					ui.getUiObjects().getExportButton().setEnabled(true);
					ui.readFromGuiToOriginalDocument();
					logger.info("SET READY DONE");
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the results views, then enables and selects tab index 2.
	 */
	private void setResults() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ui.writeResultsTextToGui();
				ui.writeFromEvaluatedDocumentToGui();
				ui.getUiObjects().getTabs().setEnabledAt(2, true);
				ui.getUiObjects().getTabs().setSelectedIndex(2);
			}
		});
	}

}
