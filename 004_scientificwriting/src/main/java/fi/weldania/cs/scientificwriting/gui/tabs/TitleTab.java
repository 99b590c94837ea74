/*
 * Builds the Title tab: a three-row title text area above a keyword table whose rows the user can
 * join, split and tag. Pressing the adjust button, or calling adjustTitleKeywords, fills the table
 * with the title's words after TitleEvaluator filters them; each row starts with contribution
 * false and NO_SEARCH. Any typed key or removed text empties the table again, so the keyword list
 * always has to be rebuilt from the current title. The table model is the only store of keyword
 * state, and the public getters copy rows out of it in row order; initFromOriginalDocument writes
 * saved rows back into it.
 */
package fi.weldania.cs.scientificwriting.gui.tabs;

import fi.weldania.cs.scientificwriting.document.OriginalDocument;
import fi.weldania.cs.scientificwriting.document.TitleSection;
import fi.weldania.cs.scientificwriting.evaluation.TitleEvaluator;
import fi.weldania.cs.scientificwriting.gui.TitleSettingsTableModel;
import fi.weldania.cs.scientificwriting.util.CollectionUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TitleTab extends AbstractSectionTab {

	/**
	 * Values of the third table column; toString supplies the label shown for each category.
	 */
	public enum SearchCategory {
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
		NO_SEARCH {
			@Override
			public String toString() {
				return "none";
			}
		}

	}

	private Map<String, JComboBox> usersSearchCategory;
	private JButton adjustKeywordsButton;
	private JButton joinKeywordsButton;
	private JButton splitKeywordsButton;
	/**
	 * Set only by the one-argument constructor; insertedTextToSectionArea and
	 * removedTextFromSectionArea call it, so the no-argument constructor alone leaves those two
	 * methods without a checkbox.
	 */
	private JCheckBox evaluationCheckBox;
	private JTable table;

	public TitleTab() {
		this.setTitleTextForSection("Title");
		this.setHelpTextForSection("Paste the Title of your paper here.");
		createObjects();
	}

	public TitleTab(JCheckBox evaluationCheckBox) {
		this();
		// this() has already built every component, so nothing run during construction can use the
		// checkbox.
		this.evaluationCheckBox = evaluationCheckBox;
	}

	@Override
	public void createSectionSpecificObjects() {
		setSectionPaneWithButtonsTo(BorderLayout.NORTH);
		this.setComponentsToCenter(createSettingsPanel());
	}

	private JPanel createSettingsPanel() {
		JPanel settingsPanel = new JPanel();
		settingsPanel.setLayout(new BorderLayout());
		// The button must exist before createTableSettingsPanel runs on the following lines,
		// because that method places it at the top of the table panel.
		adjustKeywordsButton = new JButton("Adjust keyword and search information");
		// Stays disabled until insertedTextToSectionArea enables it.
		adjustKeywordsButton.setEnabled(false);
		adjustKeywordsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				refreshKeywordList();
			}
		});
		sectionArea.setRows(3);
		settingsPanel.add(createTableSettingsPanel(), BorderLayout.CENTER);

		// Editing the title invalidates the current keyword list
		sectionArea.addKeyListener(new KeyListener() {
			@Override
			public void keyPressed(KeyEvent arg0) {

			}

			@Override
			public void keyReleased(KeyEvent arg0) {

			}

			@Override
			public void keyTyped(KeyEvent arg0) {
				// Each typed character empties the table and disables it.
				clearKeywordList();
			}
		});
		return settingsPanel;
	}

	private JScrollPane createSettingsTable() {
		table = new JTable();
		TitleSettingsTableModel model = new TitleSettingsTableModel(table);
		table.setModel(model);
		table.setFillsViewportHeight(true);
		// Starts disabled and is enabled only once loadKeywordList has inserted at least one row.
		table.setEnabled(false);
		// Column 1 is the contribution column; it is fixed at 150 pixels so that min, max and
		// preferred width all agree.
		TableColumn col = table.getColumnModel().getColumn(1);

		int width = 150;
		col.setMaxWidth(width);
		col.setMinWidth(width);
		col.setPreferredWidth(width);

		table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {

			// The renderer is captured before setDefaultRenderer replaces it, so each call
			// delegates to the original header renderer instead of calling itself.
			final TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JComponent component = (JComponent) defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				String tooltipText = null;
				if (column == 0) {
					tooltipText = "Title keywords";
				} else if (column == 1) {
					tooltipText = "Set title keyword to reflect contribution";
				} else if (column == 2) {
					tooltipText =
							"<html><h3>Choose the category for keyword</h3>" +
							"<b>Generic search keywords:</b><br>- Frequent, generic search keywords for non-experts, e.g. domain name or research type \"simulation\"<br>" +
							"<b>Intermediary search keywords:</b><br>- For people interested in methodology or application or other items of interest found in multiple<br>" +
							"papers across domains but within the same journal<br>" +
							"<b>Expert search keywords:</b><br>- Search keywords with low frequency and used for specific expert search<br>" +
							"<b>None:</b><br>- Keyword is not used as search word";
				} else {
					tooltipText = "";
				}
				component.setToolTipText(tooltipText);
				return component;
			}
		});

		JScrollPane scrollPane = new JScrollPane(table);
		return scrollPane;
	}

	private JPanel createTableSettingsPanel() {
		final JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Additional (optional) settings"));
		final JPanel buttonsPanel = new JPanel();

		joinKeywordsButton = new JButton("Join");
		joinKeywordsButton.setPreferredSize(new Dimension(100, 25));
		joinKeywordsButton.setToolTipText("Join selected keywords as one keyword");
		joinKeywordsButton.setEnabled(false);
		joinKeywordsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
				// getSelectedRows returns indices in ascending order, so the words join in table
				// order.
				final int[] selectedRows = table.getSelectedRows();

				if (selectedRows.length > 0) {
					final StringBuffer sb = new StringBuffer();

					for (int i = 0; i < selectedRows.length; i++) {
						final int row = selectedRows[i];
						// For example, selected rows 2 and 4 holding "neural" and "network" become
						// one row "neural network" at index 2.
						sb.append((String) model.getValueAt(row, 0) + " ");
					}
					model.removeRowsAt(selectedRows);
					// The joined row is reset to contribution false and NO_SEARCH, so settings of
					// the merged rows are lost.
					model.insertRowAt(selectedRows[0], sb.toString().trim(), false, SearchCategory.NO_SEARCH);
				}
			}
		});

		splitKeywordsButton = new JButton("Split");
		splitKeywordsButton.setPreferredSize(new Dimension(100, 25));
		splitKeywordsButton.setToolTipText("Split joined keywords from selected keyword");
		splitKeywordsButton.setEnabled(false);
		splitKeywordsButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
				final int selectedRow = table.getSelectedRow();

				if (selectedRow != -1) {
					final String rowString = (String) model.getValueAt(selectedRow, 0);
					// The text is split on single spaces, so a one-word row is just reinserted
					// with its settings reset.
					final String[] separated = rowString.split(" ");
					model.removeRowAt(selectedRow);
					// Inserting in reverse at the same index keeps the original order: "neural
					// network" at row 3 inserts "network" at 3, then "neural" at 3, giving neural,
					// network.
					for (int i = separated.length - 1; i >= 0; i--) {
						model.insertRowAt(selectedRow, separated[i], false, SearchCategory.NO_SEARCH);
					}
				}
			}
		});

		buttonsPanel.add(joinKeywordsButton);
		buttonsPanel.add(splitKeywordsButton);

		panel.add(adjustKeywordsButton, BorderLayout.NORTH);
		panel.add(createSettingsTable(), BorderLayout.CENTER);
		panel.add(buttonsPanel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Empties the model and disables the table and the join and split buttons; the adjust button
	 * is left as it is.
	 */
	private void clearKeywordList() {
		TitleSettingsTableModel tableModel = (TitleSettingsTableModel) table.getModel();
		tableModel.removeAll();
		table.setEnabled(false);
		splitKeywordsButton.setEnabled(false);
		joinKeywordsButton.setEnabled(false);
	}

	public void adjustTitleKeywords() {
		refreshKeywordList();
	}

	/**
	 * Rebuilds the list from the current title text, discarding any joins and settings the user
	 * made.
	 */
	private void refreshKeywordList() {
		clearKeywordList();
		String sectionText = sectionArea.getText();
		List<String> filteredTitleWords = TitleEvaluator.removeArticlesEtcFromTitle(sectionText);
		loadKeywordList(filteredTitleWords);
	}

	private void loadKeywordList(List<String> titleWords) {
		for (String titleWord : titleWords) {
			TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
			// Every word starts as a row with contribution false and NO_SEARCH.
			model.insertRow(titleWord, false, SearchCategory.NO_SEARCH);
		}

		// With an empty list the controls stay disabled.
		if (titleWords.size() > 0) {
			splitKeywordsButton.setEnabled(true);
			joinKeywordsButton.setEnabled(true);
			table.setEnabled(true);
		}
	}

	@Override
	public void clearSectionSpecificObjects() {
		sectionArea.setText("");
		clearKeywordList();
	}

	@Override
	public void initFromOriginalDocument(final OriginalDocument doc) {
		final TitleSection section = doc.getTitleSection();
		sectionArea.setText(section.getText());
		// The saved keyword list replaces the table only when it is non-empty; otherwise the table
		// keeps its current rows.
		if (!CollectionUtil.isEmpty(section.getTitleKeywordsJoinedByUser())) {
			clearKeywordList();
			loadKeywordList(section.getTitleKeywordsJoinedByUser());
			// the user's settings of each keyword
			for (int row = 0; row < table.getRowCount(); row++) {
				table.getModel().setValueAt(section.getTitleKeywordsAreRepresContrib().get(row), row, 1);
				table.getModel().setValueAt(section.getTitleKeywordsSearchCategories().get(row), row, 2);
			}
		}
	}

	@Override
	public void insertedTextToSectionArea() {
		adjustKeywordsButton.setEnabled(true);
		copyButton.setEnabled(true);
		evaluationCheckBox.setSelected(true);
	}

	@Override
	public void removedTextFromSectionArea() {
		// The controls are turned off only when the area is empty, but the keyword list is cleared
		// on any removal.
		if (sectionArea.getText().length() <= 0) {
			adjustKeywordsButton.setEnabled(false);
			copyButton.setEnabled(false);
			evaluationCheckBox.setSelected(false);
		}
		clearKeywordList();
	}

	public List<SearchCategory> getTitleKeywordsSearchCategories() {
		List<SearchCategory> result = new ArrayList<SearchCategory>();

		TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
		// The categories are copied into a new list, one per table row and in row order.
		Vector<SearchCategory> searchCategories = model.getSearchCategories();
		for (SearchCategory searchCategory : searchCategories) {
			result.add(searchCategory);
		}

		return result;
	}

	/**
	 * Splits joined rows back into single words: rows "neural network" and "model" give [neural,
	 * network, model]. After a join, the result can be longer than the per-row lists, so its
	 * indices do not line up with them.
	 */
	public List<String> getTitleKeywords() {
		List<String> result = new ArrayList<String>();

		TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
		for (String titleKeyword : model.getTitlekeywords()) {
			String[] keywords = titleKeyword.split(" ");
			for (String keyword : keywords) {
				result.add(keyword);
			}
		}

		return result;
	}

	/**
	 * One entry per table row, so its indices line up with the contribution and category lists.
	 */
	public List<String> getTitleKeywordsJoinedByUser() {
		List<String> result = new ArrayList<String>();

		TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
		for (String titleKeyword : model.getTitlekeywords()) {
			result.add(titleKeyword);
		}

		return result;
	}

	public List<Boolean> getTitleKeywordsAreRepresContrib() {
		List<Boolean> result = new ArrayList<Boolean>();

		TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
		for (Boolean contribution : model.getContribution()) {
			result.add(contribution);
		}

		return result;
	}

	public List<Boolean> getTitleKeywordsAreUsedForSearch() {
		List<Boolean> result = new ArrayList<Boolean>();

		TitleSettingsTableModel model = (TitleSettingsTableModel) table.getModel();
		for (SearchCategory searchCategory : model.getSearchCategories()) {
			// Only NO_SEARCH yields false; each other category yields true.
			if (searchCategory.compareTo(SearchCategory.NO_SEARCH) == 0) {
				result.add(false);
			} else {
				result.add(true);
			}
		}

		return result;
	}

	public Map<String, SearchCategory> getTitleKeywordsSearchCategoriesUsersCombinations()
	{
		return null;
	}

	public JTable getTable() {
		return table;
	}

	public JButton getAdjustKeywordsButton() {
		return adjustKeywordsButton;
	}

}
