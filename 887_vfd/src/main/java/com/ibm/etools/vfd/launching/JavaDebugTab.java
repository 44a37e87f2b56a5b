/*
 * A launch-configuration tab that lets the user turn on Java debugging and give a Java debug port.
 * A check box is stored as the boolean DebugJava attribute, and the port text is stored as the
 * javaportname string. The port label and field sit in an indented row and are enabled only while
 * the box is checked. initializeFrom copies both attributes into the widgets, and performApply
 * writes them back. Any change to the box or the port text notifies the dialog, which then
 * re-checks the tab through isValid.
 */
package com.ibm.etools.vfd.launching;

import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDPluginImages;
import com.ibm.etools.vfd.plugin.VFDUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class JavaDebugTab extends AbstractLaunchConfigurationTab 
{
	/**
	 * Its selection is the DebugJava attribute. It decides whether the port widgets are enabled
	 * and whether isValid looks at the port at all.
	 */
	protected Button fEnableJavaDebugButton;
	
	protected Label fJavaPortLabel;
	/**
	 * Holds the port exactly as typed: performApply stores it trimmed, but isValid parses it
	 * untrimmed.
	 */
	protected Text fJavaPortText;
	
	public Image getImage() 
	{
		return VFDPluginImages.getImage("IMG_OBJS_JAVA_DEBUG_TAB");	
	}

	public void createControl(Composite parent) 
	{
		Composite comp = new Composite(parent, SWT.NONE);
		setControl(comp);
		

		GridLayout topLayout = new GridLayout();
		topLayout.marginWidth = 0;
		topLayout.marginHeight = 0;
		topLayout.numColumns = 1;

		comp.setLayout(topLayout);
		
		// Two empty labels in the one-column outer layout add vertical space above the check box
		// block.
		createVerticalSpacer(comp, 1);
		
		createVerticalSpacer(comp, 1);
		
		Composite topComp = new Composite(comp, SWT.NONE);
		GridLayout topCompLayout = new GridLayout();
		topCompLayout.numColumns = 1;
		topCompLayout.marginHeight = 0;
		topCompLayout.marginWidth = 0;
		topComp.setLayout(topCompLayout);

		GridData topCompData = new GridData();
		topCompData.horizontalAlignment = GridData.FILL;
		topCompData.grabExcessHorizontalSpace = true;
		topComp.setLayoutData(topCompData);
		
		fEnableJavaDebugButton = createButton(topComp, SWT.LEFT | SWT.CHECK, VFDPlugin.getDefault().getResourceString("LaunchConfig.JavaDebug.enableDebugJavaLabel"));
		GridData data = new GridData();
		fEnableJavaDebugButton.setLayoutData(data);		
		
		// Both selection callbacks go through changeControlPressed, so a mouse click and a
		// keyboard default selection are handled the same way.
		fEnableJavaDebugButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent event) 
			{
				changeControlPressed(event.getSource());
			}

			public void widgetSelected(SelectionEvent event) 
			{
				changeControlPressed(event.getSource());
			}
		});
		
		// This spacer belongs to the outer composite, so it is placed below the whole check box
		// block, not between the check box and the port row.
		createVerticalSpacer(comp, 1);

		// port row, indented below the check box
		Composite portComp = new Composite(topComp, SWT.NONE);
		GridLayout portCompLayout = new GridLayout();
		portCompLayout.marginWidth = 0;
		portCompLayout.marginHeight = 0;
		portCompLayout.numColumns = 2;

		GridData portData = new GridData();
		portData.horizontalAlignment = GridData.FILL;
		// Shifts the port row 12 pixels to the right of the check box's left edge inside topComp.
		portData.horizontalIndent = 12;
		portData.grabExcessHorizontalSpace = true;

		portComp.setLayout(portCompLayout);
		portComp.setLayoutData(portData);
		
		fJavaPortLabel = createLabel(portComp, VFDPlugin.getDefault().getResourceString("LaunchConfig.JavaDebug.javaPortLabel"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.grabExcessHorizontalSpace = false;
		fJavaPortLabel.setLayoutData(data);
		// The port widgets start disabled; initializeFrom enables them only when the stored
		// configuration has Java debugging on.
		fJavaPortLabel.setEnabled(false);
		
		fJavaPortText = createText(portComp);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		fJavaPortText.setLayoutData(data);
		fJavaPortText.setEnabled(false);
		
		createVerticalSpacer(comp, 1);
	}

	protected Label createLabel(Composite parent, String text) 
	{
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		return label;
	}

	protected Text createText(Composite parent) 
	{
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setText("");
		text.setEnabled(true);

		// Each edit of the port text asks the dialog to refresh, which leads it to re-check the
		// tab while the user types.
		text.addModifyListener(new ModifyListener() 
		{
			public void modifyText(ModifyEvent evt) 
			{
				updateLaunchConfigurationDialog();
			}
		});

		return text;
	}

	protected Button createButton(Composite parent, int mask, String text) 
	{
		Button button = new Button(parent, mask);
		button.setText(text);
		return button;
	}

	protected void createVerticalSpacer(Composite comp, int colSpan) 
	{
		Label spacer = new Label(comp, SWT.NONE);
		GridData gd = new GridData();
		gd.horizontalSpan = colSpan;
		spacer.setLayoutData(gd);
	}

	public void changeControlPressed(Object src)
	{
		if(src == fEnableJavaDebugButton)
		{
			// Passes no configuration, so toggling only enables or disables the port widgets and
			// leaves any typed port text in place.
			enableJavaDebugWidgets(fEnableJavaDebugButton.getSelection(), null);
		}
		
		updateLaunchConfigurationDialog();
	}

	public String getName() 
	{
		return VFDPlugin.getDefault().getResourceString("LaunchConfig.JavaDebug.pageName");
	}
	
	public void initializeFrom(ILaunchConfiguration config) 
	{
		// The check box must be set from the configuration first, because enableJavaDebugWidgets
		// reads its selection to decide whether to enable the port widgets and reload the port.
		updateDebugJavaFromConfig(config);
		enableJavaDebugWidgets(fEnableJavaDebugButton.getSelection(), config);
	}

	public void performApply(ILaunchConfigurationWorkingCopy config) 
	{
		config.setAttribute("com.ibm.etools.mft.vfd.attr_DebugJava", fEnableJavaDebugButton.getSelection());
		// Trimming here means ' 8000 ' is stored as '8000'.
		config.setAttribute("com.ibm.etools.mft.vfd.attr_javaportname", fJavaPortText.getText().trim());
	}
	
	public void setDefaults(ILaunchConfigurationWorkingCopy config) 
	{
		config.setAttribute("com.ibm.etools.mft.vfd.attr_DebugJava", false);
		config.setAttribute("com.ibm.etools.mft.vfd.attr_javaportname", "");
	}
	
	protected void updateDebugJavaFromConfig(ILaunchConfiguration config) 
	{
		try 
		{
			fEnableJavaDebugButton.setSelection(config.getAttribute("com.ibm.etools.mft.vfd.attr_DebugJava", false));
			// The port is loaded only when debugging is on; when it is off, the field keeps its
			// earlier contents.
			if(fEnableJavaDebugButton.getSelection())
			{
				fJavaPortText.setText(config.getAttribute("com.ibm.etools.mft.vfd.attr_javaportname", ""));
			}

		} catch (CoreException e) {
			VFDUtils.logError(0, "can not get the debug port or java project name from launch configuration.", e);
			
			// If the read fails, the box is unchecked, so the following enableJavaDebugWidgets
			// call disables the port widgets and does not reload the port.
			fEnableJavaDebugButton.setSelection(false);
		}
	}
	
	protected void enableJavaDebugWidgets(boolean enable, ILaunchConfiguration config)
	{
		fJavaPortLabel.setEnabled(enable);
		fJavaPortText.setEnabled(enable);
		
		// The port is reloaded only when enabling with a configuration at hand. A missing
		// attribute then yields a one-space string, not an empty one.
		if(enable && config != null)
		{
			try
			{
				fJavaPortText.setText(config.getAttribute("com.ibm.etools.mft.vfd.attr_javaportname", " "));
			}
			catch(CoreException e)
			{
				VFDUtils.logError(0, "can not get the debug port from launch configuration.", e);
				
				fJavaPortText.setText("");
			}
		}
	}
	
	public boolean isValid(ILaunchConfiguration config) 
	{	
		// Both messages are cleared first, so an error left from an earlier check disappears once
		// the input is corrected.
		setErrorMessage(null);
		setMessage(null);
			
		// With Java debugging off, the port is not checked, so any text, even empty, passes.
		if(!fEnableJavaDebugButton.getSelection())
			return true;
		
		String javaPortNo = fJavaPortText.getText();
		
		int port = 0;
		
		try 
		{
			// The text is parsed untrimmed. '8000' gives 8000, while '', 'abc' or ' 8000' throw
			// NumberFormatException and end in a false result.
			port = Integer.valueOf(javaPortNo).intValue();
			if(port < 0)
			{
				this.setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.java.portNumberFormatException"));
			}
			return true;
		} catch (NumberFormatException e) {
			this.setErrorMessage(VFDPlugin.getDefault().getResourceString("launchConfig.errorMessage.java.portNumberFormatException"));
		}
	
		return false;
	}
}
