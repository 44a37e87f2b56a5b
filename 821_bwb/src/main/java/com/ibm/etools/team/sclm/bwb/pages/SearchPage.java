/*
 * Builds a wizard page that collects the inputs for an SCLM text search: up to nine search
 * strings, the project, group, type and optionally member to search, a set of option check boxes,
 * and a statements data set name. createControl lays out the widgets and fills the group and type
 * combos, either from the project or from the fixed type and group given to the constructor. It
 * also attaches listeners that copy every edit into plain fields. The getters read only those
 * fields, so their values reflect the widgets only after createControl has run. The constructor
 * used decides whether a member combo appears and whether the group, type and hierarchy controls
 * can be changed.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class SearchPage extends SCLMPage {
	/**
	 * One combo per search string, index-aligned with searchStrings; createControl fills both
	 * lists to nine entries.
	 */
	private List<Combo> searchStringCombos;
	private List<String> searchStrings;
	private Combo projectCombo;
	private Combo groupCombo;
	/**
	 * Each string or boolean beside a widget holds that widget's last value, kept current by
	 * listeners, and is what the getters return.
	 */
	private String groupString;
	private Combo typeCombo;
	private String typeString;
	private Combo memberCombo;
	private String memberString;
	private Button searchHierarchyCheckBox;
	private boolean searchHierarchy;
	private Button additionalSearchStringsCheckBox;
	private boolean additionalSearchStrings;
	private Button caseSensitiveCheckBox;
	private boolean caseSensitive;
	private Button mixedModeCheckBox;
	private boolean mixedMode;
	private Button bypassSelectionCheckBox;
	private boolean bypassSelection;
	private Button editableTypesOnlyCheckBox;
	private boolean editableTypesOnly;
	private Combo statementsDsnCombo;
	private String statementsDsn;
	private final String developmentGroupString;
	private final SclmProject project;
	/**
	 * When set, the type is offered as a single non-editable choice and the hierarchy option is
	 * locked; fixedGroup does the same for the group.
	 */
	private SclmType fixedType;
	private SclmGroup fixedGroup;
	/**
	 * False only for the two-argument constructor; when true no member combo is created and
	 * memberString stays empty.
	 */
	private final boolean usingMemberList;

	/**
	 * Plain search: every group and type of the project can be chosen and a member pattern can be
	 * entered.
	 */
	public SearchPage(SclmProject project, String developmentGroupString) {
		super(SearchPage.class.getName(), null, null);
		searchStringCombos = new ArrayList<Combo>();
		searchStrings = new ArrayList<String>();
		memberString = "";
		fixedType = null;
		fixedGroup = null;
		setTitle(NLS.getString("SCLMSearch.Title")); //$NON-NLS-1$
		this.project = project;
		this.developmentGroupString = developmentGroupString;
		usingMemberList = false;
	}

	/**
	 * Fixes the type and leaves the group unset, so createControl offers only
	 * developmentGroupString as the group and forces hierarchy search on.
	 */
	public SearchPage(SclmProject project, String developmentGroupString,
			SclmType fixedType) {
		this(project, developmentGroupString, fixedType, null);
	}

	/**
	 * fixedType and fixedGroup may each be null; a non-null fixedGroup makes it the only group and
	 * forces hierarchy search off, and this form never shows a member combo.
	 */
	public SearchPage(SclmProject project, String developmentGroupString,
			SclmType fixedType, SclmGroup fixedGroup) {
		super(SearchPage.class.getName(), null, null);
		searchStringCombos = new ArrayList<Combo>();
		searchStrings = new ArrayList<String>();
		memberString = "";
		this.fixedType = null;
		this.fixedGroup = null;
		setTitle(NLS.getString("SCLMSearch.Title")); //$NON-NLS-1$
		this.project = project;
		this.developmentGroupString = developmentGroupString;
		this.fixedType = fixedType;
		this.fixedGroup = fixedGroup;
		usingMemberList = true;
	}

	public void createControl(Composite parent) {
		PlatformUI
				.getWorkbench()
				.getHelpSystem()
				.setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.sclmSearch");

		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createLabel(mainComposite, NLS.getString("SCLMSearch.String")); //$NON-NLS-1$
		searchStringCombos.add(createEditableCombo(mainComposite, false));
		searchStrings.add("");
		// Adds eight more rows, giving nine search-string combos; the empty label fills the first
		// column of the two-column grid so each combo lines up under the first one.
		for (int i = 1; i < 9; i++) {
			createLabel(mainComposite, "");
			searchStringCombos.add(createEditableCombo(mainComposite, false));
			searchStrings.add("");
		}
		Composite detailsCombo = createGroup(parent, 4, "");
		detailsCombo.setLayoutData(new GridData(GridData.FILL_BOTH));

		createLabel(detailsCombo, NLS.getString("SCLM.Project")); //$NON-NLS-1$
		projectCombo = createCombo(detailsCombo);
		// Two empty labels pad each row of the details group so the next label starts a new row.
		createLabel(detailsCombo, "");
		createLabel(detailsCombo, "");

		createLabel(detailsCombo, NLS.getString("SCLM.Group")); //$NON-NLS-1$
		// The group can be typed in only when neither a type nor a group is fixed.
		if (fixedGroup == null && fixedType == null) {
			groupCombo = createEditableCombo(detailsCombo, true);
		} else {
			groupCombo = createCombo(detailsCombo);
		}
		createLabel(detailsCombo, "");
		createLabel(detailsCombo, "");

		createLabel(detailsCombo, NLS.getString("SCLM.Type")); //$NON-NLS-1$
		if (fixedType == null) {
			typeCombo = createEditableCombo(detailsCombo, true);
		} else {
			typeCombo = createCombo(detailsCombo);
		}

		createLabel(detailsCombo, "");
		createLabel(detailsCombo, "");

		// The member row exists only for the first constructor; otherwise memberCombo stays null,
		// which the later null check and usingMemberList tests rely on.
		if (!usingMemberList) {
			createLabel(detailsCombo, NLS.getString("SCLM.Member")); //$NON-NLS-1$
			memberCombo = createEditableCombo(detailsCombo, true);
			createLabel(detailsCombo, "");
			createLabel(detailsCombo, "");
		}

		Composite optionsComposite = createGroup(parent, 4, NLS.getString("DBUtilAdditionalOptionPage.Title")); //$NON-NLS-1$
		optionsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		searchHierarchyCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.Hierarchy")); //$NON-NLS-1$
		mixedModeCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.Mixed")); //$NON-NLS-1$
		additionalSearchStringsCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.Additional")); //$NON-NLS-1$
		bypassSelectionCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.Bypass")); //$NON-NLS-1$
		caseSensitiveCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.CaseSensitive")); //$NON-NLS-1$
		editableTypesOnlyCheckBox = createCheckBox(optionsComposite,
				NLS.getString("SCLMSearch.Editable")); //$NON-NLS-1$

		Composite dsnComposite = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		dsnComposite.setLayout(layout);
		dsnComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		createLabel(dsnComposite, NLS.getString("SCLMSearch.DSN")); //$NON-NLS-1$
		statementsDsnCombo = createEditableCombo(dsnComposite, false);

		// The project combo holds just the one project name.
		projectCombo.add(project.getName(), 0);
		projectCombo.select(0);

		// Three cases: nothing fixed lists all project groups; a fixed group is the only choice; a
		// fixed type alone offers only the development group.
		if (fixedGroup == null && fixedType == null) {
			for (Iterator<SclmGroup> iter = project.getGroups().iterator(); iter
					.hasNext();) {
				SclmGroup g = (SclmGroup) iter.next();
				groupCombo.add(g.getName());
			}
			// Requires at least one group, since getItem(0) fails on an empty combo; the first
			// group is the fallback when no name matches developmentGroupString.
			groupCombo.select(0);
			groupString = groupCombo.getItem(0);
			// Case-insensitive match, and groupString takes developmentGroupString's own spelling:
			// with items DEV1 and PROD and a development group of dev1, index 0 is selected and
			// groupString is dev1.
			for (int i = 0; i < groupCombo.getItemCount(); i++) {
				if (groupCombo.getItem(i).equalsIgnoreCase(
						developmentGroupString)) {
					groupCombo.select(i);
					groupString = developmentGroupString;
					break;
				}
			}
		} else if (fixedGroup != null) {
			groupCombo.setItems(new String[] { fixedGroup.getName() });
			groupCombo.select(0);
			groupString = fixedGroup.getName();
		} else {
			groupCombo.setItems(new String[] { developmentGroupString });
			groupCombo.select(0);
			groupString = developmentGroupString;
		}

		if (fixedType == null) {
			for (Iterator<SclmType> iter = project.getTypes().iterator(); iter
					.hasNext();) {
				SclmType t = (SclmType) iter.next();
				typeCombo.add(t.getName());
			}

			// As with groups, at least one project type is required, and the first one is the
			// default.
			typeCombo.select(0);
			typeString = typeCombo.getItem(0);
		} else {
			typeCombo.setItems(new String[] { fixedType.getName() });
			typeCombo.select(0);
			typeString = fixedType.getName();
		}
		searchHierarchyCheckBox.setSelection(true);

		// The member pattern defaults to the wildcard *.
		if (memberCombo != null) {
			memberCombo.add("*", 0);
			memberString = "*";
			memberCombo.select(0);
		}

		// Selection listeners copy the chosen item and modify listeners copy typed text, so each
		// cached field follows both ways of changing its combo.
		groupCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				groupString = groupCombo.getItem(groupCombo.getSelectionIndex());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		groupCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				groupString = groupCombo.getText();
			}
		});
		typeCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				typeString = typeCombo.getItem(typeCombo.getSelectionIndex());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				typeString = typeCombo.getText();
			}
		});
		if (!usingMemberList) {
			memberCombo.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					memberString = memberCombo.getItem(memberCombo
							.getSelectionIndex());
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			memberCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					memberString = memberCombo.getText();
				}
			});
		}
		// statementsDsn stays null until the user selects or types a data set name.
		statementsDsnCombo.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				statementsDsn = statementsDsnCombo
						.getItem(statementsDsnCombo.getSelectionIndex());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		statementsDsnCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				statementsDsn = statementsDsnCombo.getText();
			}
		});
		// These flags start false and change only when their box is toggled.
		mixedModeCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				mixedMode = mixedModeCheckBox.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		additionalSearchStringsCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				additionalSearchStrings = additionalSearchStringsCheckBox
						.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		caseSensitiveCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				caseSensitive = caseSensitiveCheckBox.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		bypassSelectionCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				bypassSelection = bypassSelectionCheckBox.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		editableTypesOnlyCheckBox.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				editableTypesOnly = editableTypesOnlyCheckBox.getSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// A type fixed alone forces hierarchy search on, a fixed group forces it off, and in both
		// cases the box is disabled; only the plain search lets the user toggle it.
		if (fixedType != null && fixedGroup == null) {
			searchHierarchy = true;
			searchHierarchyCheckBox.setSelection(true);
			searchHierarchyCheckBox.setEnabled(false);
		} else if (fixedGroup != null) {
			searchHierarchy = false;
			searchHierarchyCheckBox.setSelection(false);
			searchHierarchyCheckBox.setEnabled(false);
		} else {
			searchHierarchy = true;
			// Checking the box moves the group back to the development group and locks the combo;
			// unchecking lets the user pick another group.
			searchHierarchyCheckBox.addSelectionListener(new SelectionListener() {
				public void widgetSelected(SelectionEvent e) {
					searchHierarchy = searchHierarchyCheckBox.getSelection();
					if (searchHierarchy) {
						int i = groupCombo.indexOf(developmentGroupString);
						groupCombo.select(i);
						groupCombo.setEnabled(false);
					} else {
						groupCombo.setEnabled(true);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
			// Hierarchy starts checked, so the group combo starts locked on the development group.
			int i = groupCombo.indexOf(developmentGroupString);
			groupCombo.select(i);
			groupCombo.setEnabled(false);
		}
		for (int i = 0; i < searchStringCombos.size(); i++) {
			// The anonymous listener can only capture a final local, so this copy keeps each combo
			// writing to its own slot.
			final int finalI = i;
			((Combo) searchStringCombos.get(i))
					.addModifyListener(new ModifyListener() {
						public void modifyText(ModifyEvent e) {
							searchStrings.set(
									finalI,
									((Combo) searchStringCombos.get(finalI))
											.getText());
						}
					});
		}
	
	}

	/**
	 * Valid for indexes 0 to 8 once createControl has run; before that the list is empty and get
	 * throws IndexOutOfBoundsException.
	 */
	public String getSearchString(int index) {
		return (String) searchStrings.get(index);
	}

	public String getTypeString() {
		return typeString;
	}

	public String getMemberString() {
		return memberString;
	}

	/**
	 * Forced true with only a fixed type, false with a fixed group, and otherwise follows the
	 * check box.
	 */
	public boolean isSearchHierarchy() {
		return searchHierarchy;
	}

	public boolean isAdditionalSearchStrings() {
		return additionalSearchStrings;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public boolean isMixedMode() {
		return mixedMode;
	}

	public boolean isBypassSelection() {
		return bypassSelection;
	}

	public boolean isEditableTypesOnly() {
		return editableTypesOnly;
	}

	public String getStatementsDsn() {
		return statementsDsn;
	}

	/**
	 * Returns the selected or typed group, or developmentGroupString's spelling when it matched a
	 * project group.
	 */
	public String getGroupString() {
		return groupString;
	}

	public SclmProject getProject() {
		return project;
	}

	public String getDevelopmentGroupString() {
		return developmentGroupString;
	}
}
