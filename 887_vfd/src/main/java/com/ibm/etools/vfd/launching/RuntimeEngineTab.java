/*
 * A launch-configuration tab for choosing the broker runtime level from three radio buttons. Each
 * button is saved as its own boolean attribute, rather than as one value. setDefaults, and any
 * failure to read the configuration, select the V6-and-beyond button. A click on any button only
 * asks the dialog to refresh; performApply then reads all three selections.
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * The Tab class on launch configuration page for 
 * selecting the broker runtime level
 */
public class RuntimeEngineTab extends AbstractLaunchConfigurationTab {

		/**
		 * The three radio buttons share the topComp parent, so SWT treats them as one group when
		 * the user clicks: choosing one clears the others.
		 */
		private Button fBrokerLevel_CSD3_Before;
		private Button fBrokerLevel_CSD3_And_Beyond_In_V5_Stream;
		private Button fBrokerLevel_V6_And_Beyond;

		public void createControl(Composite parent)
		{
			
			Composite comp = new Composite(parent, SWT.NONE);
			setControl(comp);
			
			GridLayout topLayout = new GridLayout();
			topLayout.marginWidth = 0;
			topLayout.marginHeight = 0;
			topLayout.numColumns = 1;
			
			comp.setLayout(topLayout);
			
			// Two empty labels add vertical space above the radio group.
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
			// The group composite fills the tab's width, and its zero margins line the buttons up
			// with the outer composite.
			topComp.setLayoutData(topCompData);
			
			fBrokerLevel_CSD3_Before = new Button(topComp, SWT.RADIO);
			fBrokerLevel_CSD3_Before.setText(VFDPlugin.getDefault().getResourceString("LaunchConfig.RuntimeEngine.enableBrokerLevelCSD3Before")); 
			GridData data1 = new GridData();
			fBrokerLevel_CSD3_Before.setLayoutData(data1);		
			
			// Both selection callbacks of each button forward to changeControlPressed, so clicks
			// and default selection behave alike.
			fBrokerLevel_CSD3_Before.addSelectionListener(new SelectionListener()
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
			
			fBrokerLevel_CSD3_And_Beyond_In_V5_Stream = new Button(topComp, SWT.RADIO);
			fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.setText(VFDPlugin.getDefault().getResourceString("LaunchConfig.RuntimeEngine.enableBrokerLevelCSD3AndBeyondInV5")); 
			GridData data2 = new GridData();
			fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.setLayoutData(data2);		
			
			fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.addSelectionListener(new SelectionListener()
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
			
			fBrokerLevel_V6_And_Beyond = new Button(topComp, SWT.RADIO);
			fBrokerLevel_V6_And_Beyond.setText(VFDPlugin.getDefault().getResourceString("LaunchConfig.RuntimeEngine.enableBrokerLevelV6AndBeyond")); 
			GridData data3 = new GridData();
			fBrokerLevel_V6_And_Beyond.setLayoutData(data3);		
			
			fBrokerLevel_V6_And_Beyond.addSelectionListener(new SelectionListener()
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

			// A trailing spacer in the outer composite adds space below the radio group.
			createVerticalSpacer(comp, 1);
		}

		public Image getImage() 
		{
			return VFDPluginImages.getImage("IMG_OBJS_FLOW_ENGINE");	
		}

		public String getName() 
		{
			return VFDPlugin.getDefault().getResourceString("LaunchConfig.RuntimeEngine.pageName");
		}
		
		public void initializeFrom(ILaunchConfiguration config) 
		{
			updateRuntimeEngineSelectionFromConfig(config);
		}

		public void performApply(ILaunchConfigurationWorkingCopy config) {
			// Each button's state goes to its own attribute, so the saved level is the set of
			// three booleans, not a single value.
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3before", fBrokerLevel_CSD3_Before.getSelection());
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3andBeyondInV5Stream", fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.getSelection());
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelV6andBeyond", fBrokerLevel_V6_And_Beyond.getSelection());
		}

		public void setDefaults(ILaunchConfigurationWorkingCopy config) 
		{
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3before", false);
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3andBeyondInV5Stream", false);
			// A new configuration starts with only the V6-and-beyond level selected.
			config.setAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelV6andBeyond", true);
		}
		
		protected void updateRuntimeEngineSelectionFromConfig(ILaunchConfiguration config) 
		{
			try 
			{

				// Setting a selection from code does not clear sibling buttons, so each of the
				// three is set from its own attribute. V6 defaults to true when absent, so a
				// configuration lacking all three attributes shows V6 selected.
				fBrokerLevel_CSD3_Before.setSelection(config.getAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3before", false)); 
				fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.setSelection(config.getAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelCSD3andBeyondInV5Stream", false)); 
				fBrokerLevel_V6_And_Beyond.setSelection(config.getAttribute("com.ibm.etools.mft.vfd.attr_brokerlevelV6andBeyond", true)); 

			} catch (CoreException e) {
				VFDUtils.logError(0, "can not get the broker level from launch configuration.", e);
				
				// If the read fails, the same selection as setDefaults is shown: only
				// V6-and-beyond is on.
				fBrokerLevel_CSD3_Before.setSelection(false);
				fBrokerLevel_CSD3_And_Beyond_In_V5_Stream.setSelection(false);
				fBrokerLevel_V6_And_Beyond.setSelection(true);

			}
		}
		
		public void changeControlPressed(Object src)
		{
			// The source is ignored; every radio click simply asks the dialog to refresh its
			// buttons and messages.
			updateLaunchConfigurationDialog();
		}

}
