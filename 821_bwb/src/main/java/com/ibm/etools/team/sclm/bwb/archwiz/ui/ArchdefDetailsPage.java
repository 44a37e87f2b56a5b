/*
 * Wizard page that collects an archdef's member name, type, change code, authorization code and
 * category. Each edit is copied into a field and pushed to every registered
 * IArchdefDetailsListener. createControl builds the widgets and wires their listeners; the name
 * and type listeners also run validate, which sets the page message and completion state. Name and
 * change-code histories are read from dialog settings under keys prefixed with the project name,
 * and finish writes them back, newest first, once validation passes. Getters return the last
 * values seen, which start as empty strings and HL.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefCategory;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ArchdefDetailsPage extends SCLMPage
{
	public static final String	copyright		= "Licensed Materials - Property of IBM " //$NON-NLS-1$
														+ "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " //$NON-NLS-1$
														+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Cap on how many remembered names, and separately how many change codes, storeItemValues
	 * keeps.
	 */
	private static final int	MAX_ITEMS		= 15;
	/**
	 * Settings ids; constructKey prefixes them with the project name so each project keeps its own
	 * history.
	 */
	private static String		ARCHDEF_NAME_ID	= "ArchdefDetailsPage.ArchdefName"; //$NON-NLS-1$
	private static String		ARCHDEF_CC_ID	= "ArchdefDetailsPage.ChangeCode"; //$NON-NLS-1$
	private Combo				archdefCategoryCombo;
	private Combo				archdefNameCombo;
	private Combo				archdefTypeCombo;
	private Combo				archdefChangeCodeCombo;
	private Combo				archdefAuthCodeCombo;
	private ArchdefCategory		currentArchType;
	private Label				descriptionLabel;
	private String				archdefNameString;
	private String				archdefTypeString;
	private String				archdefChangeCodeString;
	private String				archdefAuthCodeString;
	private final String		devGroup;
	private final SclmProject	projInfo;
	/**
	 * One order serves both to fill the category combo and to map its selection index back to a
	 * category.
	 */
	private static final ArchdefCategory[]	 archdefTypes = {
		ArchdefCategory.GENERIC, ArchdefCategory.CC, ArchdefCategory.LEC, ArchdefCategory.HL};

	private final HashSet<IArchdefDetailsListener> listeners = new HashSet<IArchdefDetailsListener>();
	/**
	 * True once the user has edited a field or finish has run; until then a failed check shows the
	 * page description instead of an error.
	 */
	private boolean inputReceived;
	private final String typeName;

	public ArchdefDetailsPage(SclmProject projInfo, String devGroup, String typeName)
	{
		super(ArchdefDetailsPage.class.getName(), null, null);
		// HL matches the description text that createControl first puts in descriptionLabel.
		currentArchType = ArchdefCategory.HL; //default selection
		archdefNameString = ""; //$NON-NLS-1$
		archdefTypeString = ""; //$NON-NLS-1$
		archdefChangeCodeString = ""; //$NON-NLS-1$
		archdefAuthCodeString = ""; //$NON-NLS-1$
		inputReceived = false;
		this.projInfo = projInfo;
		this.devGroup = devGroup;
		this.typeName = typeName;
		setTitle(NLS.getString("SCLMArchdefTypePage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("SCLMArchdefTypePage.Description")); //$NON-NLS-1$
	}

	public void createControl(Composite parent)
	{
		int colCount = 1;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.archdefWizard"); //$NON-NLS-1$

		Composite mainComposite = createComposite(parent, colCount);

		Composite composite = createComposite(mainComposite, colCount);

		Group detailsGroup = createGroup(composite, 2, NLS.getString("SCLM.ArchdefDetails")); //$NON-NLS-1$
		createLabel(detailsGroup, NLS.getString("SCLM.ArchdefName")); //$NON-NLS-1$
		archdefNameCombo = createEditableCombo(detailsGroup);
		archdefNameCombo.setItems(getItemValues(ARCHDEF_NAME_ID));
		// With no stored history the combo gets one empty entry.
		if (archdefNameCombo.getItemCount() == 0)
		{
			archdefNameCombo.add("");
		}
		archdefNameCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				inputReceived = true;
				archdefNameString = archdefNameCombo.getText();
				for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
				{
					iter.next().updateArchdefName(archdefNameString);
				}
				// descriptionLabel is assigned only near the end of createControl, so modify
				// events fired while the widgets are still being built skip validation.
				if (descriptionLabel != null)
				{
					validate();
				}
			}
		});
		archdefNameCombo.setTextLimit(8);

		createLabel(detailsGroup, NLS.getString("SCLM.ArchdefType")); //$NON-NLS-1$
		// A typeName of ARCHDEF, in any case, fixes the type: it is shown read-only and reported
		// only to listeners registered before this point; otherwise a combo lists the project's
		// types.
		if (typeName.equalsIgnoreCase("ARCHDEF"))
		{
			Text text = new Text(detailsGroup, SWT.BORDER|SWT.READ_ONLY);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			text.setLayoutData(data);
			text.setBackground(null);
			this.archdefTypeString = "ARCHDEF"; //$NON-NLS-1$
			text.setText(this.archdefTypeString);
			for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
			{
				iter.next().updateArchdefType(archdefTypeString);
			}
		}
		else
		{
			archdefTypeCombo = createCombo(detailsGroup);
			archdefTypeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				inputReceived = true;
				archdefTypeString = archdefTypeCombo.getText();
				for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
				{
					iter.next().updateArchdefType(archdefTypeString);
				}
				if (descriptionLabel != null)
				{
					validate();
				}
			}
		});
		archdefTypeCombo.setTextLimit(8);
		String[] types = projInfo.getTypeNames();
		int selectIndex = 0;
		// Preselects the entry equal to typeName, compared case-sensitively, else index 0; e.g.
		// types SOURCE, MYTYPE with typeName MYTYPE gives index 1.
		for (int i=0; i<types.length; i++)
		{
			if (types[i].equals(typeName))
			{
				selectIndex = i;
			}
			archdefTypeCombo.add(types[i]);
		}
		archdefTypeCombo.select(selectIndex);
		}

		createLabel(detailsGroup, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$
		archdefChangeCodeCombo = createEditableCombo(detailsGroup);
		archdefChangeCodeCombo.setItems(getItemValues(ARCHDEF_CC_ID));
		if (archdefChangeCodeCombo.getItemCount() == 0)
		{
			archdefChangeCodeCombo.add("");
		}
		// Change-code edits notify listeners but neither set inputReceived nor run validation,
		// because validate never checks the change code.
		archdefChangeCodeCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				archdefChangeCodeString = archdefChangeCodeCombo.getText();
				for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
				{
					iter.next().updateArchdefChangeCode(archdefChangeCodeString);
				}
			}
		});
		archdefChangeCodeCombo.setTextLimit(8);

		createLabel(detailsGroup, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$
		archdefAuthCodeCombo = createCombo(detailsGroup);
		SclmGroup group = projInfo.getGroupByName(devGroup);
		archdefAuthCodeCombo.setItems((String[]) group.getAuthorizationCodes().toArray(
				new String[group.getAuthorizationCodes().size()]));
		// The appended empty item lets the user choose no authorization code.
		archdefAuthCodeCombo.add("");
		archdefAuthCodeCombo.setTextLimit(8);

		// Only a selection, not typed text, updates the stored authorization code.
		archdefAuthCodeCombo.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				inputReceived = true;
				archdefAuthCodeString = archdefAuthCodeCombo.getText();
				for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
				{
					iter.next().updateArchdefAuthCode(archdefAuthCodeString);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
			}
		});

		Group categoryGroup = createGroup(composite, 2, ""); //$NON-NLS-1$
		createLabel(categoryGroup, NLS.getString("SCLMArchdefTypePage.Select")); //$NON-NLS-1$
		archdefCategoryCombo = createCombo(categoryGroup);
		for (ArchdefCategory type : archdefTypes)
		{
			addItem(archdefCategoryCombo, NLS.getString("ArchdefType." //$NON-NLS-1$
					+ type.getName() + ".Title")); //$NON-NLS-1$
		}
		archdefCategoryCombo.addSelectionListener(new SelectionListener()
		{
			public void widgetSelected(SelectionEvent e)
			{
				inputReceived = true;
				// The index is counted from the end of archdefTypes: index 0 gives
				// archdefTypes[3], HL, and index 3 gives archdefTypes[0], GENERIC.
				currentArchType = archdefTypes[archdefTypes.length - archdefCategoryCombo.getSelectionIndex()
						- 1];
				descriptionLabel.setText(NLS.getString("ArchdefType." + currentArchType.getName() + ".Description")); //$NON-NLS-1$ //$NON-NLS-2$
				for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
				{
					iter.next().updateArchdefCategory(currentArchType);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e)
			{
				// not used
			}
		});

		createLabel(composite, ""); //$NON-NLS-1$
		descriptionLabel = createLabel(composite, NLS.getString("ArchdefType.HL.Description")); //$NON-NLS-1$

		setControl(mainComposite);
		// Reset because setItems and select above can fire modify listeners that set the flag
		// while the page is still being built.
		inputReceived = false;
	}

	public void addArchdefDetailsListener(IArchdefDetailsListener l)
	{
		// The HashSet ignores a listener added twice. The immediate callback gives a new listener
		// the current category without waiting for a selection.
		listeners.add(l);
		// Report the preselected archdef type
		l.updateArchdefCategory(currentArchType);
	}

	public void removeArchdefTypeListener(IArchdefDetailsListener l)
	{
		listeners.remove(l);
	}

	/**
	 * Builds the project-specific settings key for the given id.
	 */
	private String constructKey(String stringID)
	{
		// Rejects a null or empty id with IllegalArgumentException.
		if (stringID == null || stringID.length() <= 0)
		{
			throw new IllegalArgumentException();
		}
		String key = projInfo.getName() + "-" + stringID; //$NON-NLS-1$
		return key;
	}

	/**
	 * Merges the current name and change code with the stored history, newest first, dropping
	 * empty and duplicate entries and keeping at most MAX_ITEMS each. Example: name A with stored
	 * B, A and an empty entry gives A, B. The current name is added without an empty check; finish
	 * calls this only after validate has accepted the name.
	 */
	private void storeItemValues()
	{
		String[] oldNames = this.getItemValues(ARCHDEF_NAME_ID);
		String[] oldCodes = this.getItemValues(ARCHDEF_CC_ID);

		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> codes = new ArrayList<String>();
		names.add(archdefNameString);

		if (archdefChangeCodeString != null && archdefChangeCodeString.length() > 0)
		{
			codes.add(archdefChangeCodeString);
		}
		for (String s : oldNames)
		{
			if (s != null && s.length() > 0)
			{
				if (!names.contains(s))
				{
					names.add(s);
				}
			}
		}
		for (String s : oldCodes)
		{
			if (s != null && s.length() > 0)
			{
				if (!codes.contains(s))
				{
					codes.add(s);
				}
			}
		}

		String[] newNames = new String[Math.min(names.size(), MAX_ITEMS)];
		String[] newCodes = new String[Math.min(codes.size(), MAX_ITEMS)];

		Iterator<String> iter = names.iterator();
		for (int i = 0; i < newNames.length; i++)
		{
			newNames[i] = iter.next();
		}
		iter = codes.iterator();
		for (int i = 0; i < newCodes.length; i++)
		{
			newCodes[i] = iter.next();
		}

		getSettings().put(constructKey(ARCHDEF_NAME_ID), newNames);
		getSettings().put(constructKey(ARCHDEF_CC_ID), newCodes);
		saveDialogSettings();
	}

	/**
	 * Retrieve the previously stored values for the specified key.
	 *
	 * @param stringID
	 */
	private String[] getItemValues(String stringID)
	{
		String[] vals = this.getStoredValues(constructKey(stringID));
		// One empty stored value counts as no history, so an empty array is returned.
		if (vals.length == 1 && vals[0].length() < 1)
		{
			return new String[0];
		}
		return vals;
	}

	public boolean finish()
	{
		// Forcing inputReceived makes a failed check show its error message rather than the
		// description.
		inputReceived = true;
		if (validate())
		{
			for (Iterator<IArchdefDetailsListener> iter = listeners.iterator(); iter.hasNext();)
			{
				// Re-reports the category so that listeners hold the final choice before the
				// history is saved.
				iter.next().updateArchdefCategory(currentArchType);
			}
			storeItemValues();
			return true;
		}
		return false;
	}

	private boolean validateArchdefName()
	{
		// InputValidator decides what a valid member name is; on failure the error appears only
		// after user input.
		if (!InputValidator.validateMemberName(archdefNameString))
		{
			if (inputReceived)
			{
				setMessage(NLS.getString("SCLM.InvalidArchdefName"), ERROR); //$NON-NLS-1$
			}
			else
			{
				setMessage(getDescription());
			}
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	private boolean validateArchdefType()
	{
		// Only an empty type fails; the type text limit of 8 bounds the other end.
		if (archdefTypeString.length() <= 0)
		{
			if (inputReceived)
			{
				setMessage(NLS.getString("SCLM.InvalidArchdefType"), ERROR); //$NON-NLS-1$
			}
			else
			{
				setMessage(getDescription());
			}
			return false;
		}
		setMessage(getDescription());
		return true;
	}

	public boolean validate()
	{
		boolean valid = validateArchdefName();
		// Short-circuit: the type is checked only when the name passes, so the message shown
		// reflects the first failing field.
		valid = valid && validateArchdefType();
		// setPageComplete is called only when the completion state changes.
		if (isPageComplete() != valid)
		{
			setPageComplete(valid);
		}
		return valid;
	}

	public boolean canFlipToNextPage()
	{
		// Runs the full validation on every call, so it also refreshes the page message.
		return validate();
	}

	public ArchdefCategory getSelectedArchdefType()
	{
		return currentArchType;
	}

	public String getArchdefNameString()
	{
		return archdefNameString;
	}

	public String getArchdefTypeString()
	{
		return archdefTypeString;
	}

	public String getArchdefAuthCodeString()
	{
		return archdefAuthCodeString;
	}

	public String getArchdefChangeCodeString()
	{
		return archdefChangeCodeString;
	}
}
