/*
 * Table model holding user-defined title keywords, each with a contribution flag and a search
 * category, in three parallel vectors where index i across all three forms row i. The insert and
 * remove methods change all three vectors together and then fire a full data change, while
 * setValueAt edits one cell and fires a cell update. The first insertion also installs a combo-box
 * editor and a tool-tip renderer on the table's third column, so by then the table passed in must
 * already show this model's columns. The getters return the live vectors held in the fields.
 */
package fi.weldania.cs.scientificwriting.gui;

import fi.weldania.cs.scientificwriting.gui.tabs.TitleTab;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Title settings table model. This is used to store user defined
 * title keywords and to determine their properties.
 */
public class TitleSettingsTableModel extends AbstractTableModel {
    /**
     * Column order here fixes the index scheme used by getValueAt and setValueAt: 0 is the
     * keyword, 1 the flag, 2 the category.
     */
    private final String[] columnNames = { "Title keyword",
    "Reflects contribution", "Search category" };

    private Vector<String> titleKeywords;
    private Vector<Boolean> titleKeywordReflectsContribution;
    private Vector<TitleTab.SearchCategory> titleKeywordSearchCategory;
    private JTable table;
    /**
     * Set once the category column's editor and renderer have been installed, so later inserts
     * skip that work.
     */
    private boolean searchCategoryColumnSet;

    public TitleSettingsTableModel(JTable table) {
        this.table = table;
        titleKeywords = new Vector<String>();
        titleKeywordReflectsContribution = new Vector<Boolean>();
        titleKeywordSearchCategory = new Vector<TitleTab.SearchCategory>();
        searchCategoryColumnSet = false;
    }

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public int getColumnCount() {
        if (columnNames != null) {
            return columnNames.length;
        }
        return 0;
    }

    @Override
    public int getRowCount() {
        if (titleKeywords != null) {
            return titleKeywords.size();
        }
        return 0;
    } 

    /**
     * Outside the row range, or for a column past 2, a fresh plain Object is returned instead of
     * throwing; with no rows, getValueAt(0, c) therefore yields an Object.
     */
    @Override
    public Object getValueAt(int row, int col) {
        if (col <= columnNames.length && row >= 0 && 
                row < titleKeywords.size()) {
            if (col == 0) {
                return titleKeywords.get(row);
            } else if (col == 1) {
                return titleKeywordReflectsContribution.get(row);
            } else if (col == 2) {
                return titleKeywordSearchCategory.get(row);
            } else {
                return new Object();
            }
        }
        return new Object();
    }

    @Override
    public void setValueAt(Object value, int row, int col) { 
        if (col <= columnNames.length && row >= 0 && 
                row < titleKeywords.size()) {
            if (col == 0) {
                titleKeywords.set(row, (String) value);
            } else if (col == 1) {
                titleKeywordReflectsContribution.set(row, (Boolean) value);
            } else if (col == 2) {
                titleKeywordSearchCategory.set(row, 
                        (TitleTab.SearchCategory) value);
            }
            fireTableCellUpdated(row, col);
        } 
    }

    public void insertRow(String titleKeyword, boolean reflectsContribution, 
            TitleTab.SearchCategory searchCategory) {
        titleKeywords.add(titleKeyword);
        titleKeywordReflectsContribution.add(reflectsContribution);
        titleKeywordSearchCategory.add(searchCategory);
        setSearchCategoryColumn();
        fireTableDataChanged();
    }

    /**
     * Row must lie between 0 and the current size inclusive, as Vector.add(int, E) throws
     * otherwise; all three vectors get the new entry at the same index so they stay equally long.
     */
    public void insertRowAt(int row, String titleKeyword, 
            boolean reflectsContribution, 
            TitleTab.SearchCategory searchCategory) {
        titleKeywords.add(row, titleKeyword);
        titleKeywordReflectsContribution.add(row, reflectsContribution);
        titleKeywordSearchCategory.add(row, searchCategory);
        setSearchCategoryColumn();
        fireTableDataChanged();
    }

    public void removeRowAt(int row) {
        titleKeywords.remove(row);
        titleKeywordReflectsContribution.remove(row);
        titleKeywordSearchCategory.remove(row);
        fireTableDataChanged();
    } 

    /**
     * Rebuilds all three vectors, keeping only indexes not listed in rows, so every index refers
     * to a position before removal, and the order of rows, duplicates or out-of-range values do
     * not matter. For example, with four rows and rows {3, 1}, rows 0 and 2 survive and become
     * rows 0 and 1. Vectors obtained earlier from the getters keep the old contents, since the
     * fields now point at new vectors.
     */
    public void removeRowsAt(int[] rows) {
        Vector<String> titleKeywordsTmp = new Vector<String>();
        Vector<Boolean> titleKeywordReflectsContributionTmp = new Vector<Boolean>();
        Vector<TitleTab.SearchCategory> titleKeywordSearchCategoryTmp = new Vector<TitleTab.SearchCategory>();
    
        for (int i = 0; i < titleKeywords.size(); i++) {
            boolean remove = false;
            for (int row : rows) {
                if (i == row) {
                    remove = true;
                    break;
                }
            }
            if (!remove) {
                titleKeywordsTmp.add(titleKeywords.get(i));
                titleKeywordReflectsContributionTmp.add(titleKeywordReflectsContribution.get(i));
                titleKeywordSearchCategoryTmp.add(titleKeywordSearchCategory.get(i));
            }
        }
        titleKeywords = titleKeywordsTmp;
        titleKeywordReflectsContribution = titleKeywordReflectsContributionTmp;
        titleKeywordSearchCategory = titleKeywordSearchCategoryTmp;
        fireTableDataChanged();
    }
    
    public void removeAll() {
        titleKeywords.clear();
        titleKeywordReflectsContribution.clear();
        titleKeywordSearchCategory.clear();
        fireTableDataChanged();
    }

    @Override
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    } 

    @Override
    public boolean isCellEditable(int row, int col) {
        if (col > 0) {
            return true;
        }
        return false;
    }

    private void setSearchCategoryColumn() {
        // Looks up column 2 in the table's column model, so the table must already have created
        // its columns from this model; the combo box offers every SearchCategory constant.
        if (!searchCategoryColumnSet) {
            TableColumn searchCategoryColumn = 
                table.getColumnModel().getColumn(2);
            JComboBox comboBox = new JComboBox<TitleTab.SearchCategory>(
                    TitleTab.SearchCategory.values());
            searchCategoryColumn.setCellEditor(new DefaultCellEditor(comboBox));
            DefaultTableCellRenderer renderer = 
                    new DefaultTableCellRenderer();
            renderer.setToolTipText("Click to change search category");
            searchCategoryColumn.setCellRenderer(renderer);
            searchCategoryColumnSet = true;
        }
    }

    public Vector<String> getTitlekeywords() {
        return titleKeywords;
    }

    public Vector<Boolean> getContribution() {
        return titleKeywordReflectsContribution;
    }
    
    public Vector<TitleTab.SearchCategory> getSearchCategories() {
        return titleKeywordSearchCategory;
    }
 
    /**
     * Renders a cell as this one combo box showing the cell value, reused for every cell it paints
     * and colored with the table's selection colors or its normal colors.
     */
    public class TableComboBoxColumnRenderer extends JComboBox implements TableCellRenderer {
        public TableComboBoxColumnRenderer(String[] items) {
          super(items);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, 
           boolean isSelected, boolean hasFocus, int row, int column) {
          if (isSelected) {
            setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
          } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
          }

          // Select the current value
          setSelectedItem(value);
          return this;
        }
    }
}
