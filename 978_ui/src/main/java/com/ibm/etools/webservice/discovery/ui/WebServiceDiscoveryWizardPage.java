package com.ibm.etools.webservice.discovery.ui;

import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public abstract class WebServiceDiscoveryWizardPage extends WizardPage {
	/** The number of entries to store in the history for each combo box */
	private static final int COMBO_HISTORY_LENGTH = 10;
	/** Description text box */
	protected Text descriptionText;
	/** Last size of the header composite */
	protected Rectangle lastBounds = new Rectangle(0, 0, 0, 0);
	/** Width subtracted from the composite width for the description text */
	protected int boundsDiff = 10;
	protected int boundsBuffer = 10;
	
	/** Indentation of the description text */
	protected int bannerTextIndent = 10;
	/** The page id */
	final protected byte id_;
	protected BannerComposite banner;
	protected Cursor arrow;;
	protected Cursor wait;

	
	/**
	 * @param pageName the name of the page
	 * @param id the page identifier
	 */
	public WebServiceDiscoveryWizardPage(String pageName, byte id) {
		super(pageName);
		id_ = id;
	}
	/**
	 * Get the page id  for this wizard page.
	 * 
	 * @return the page identifier
	 */
	public byte getId() {
		return id_;
	}
	
	/**
	 * Set the description for the page.
	 * 
	 * @return none
	 */
	public void setDescription(String description) {
		super.setDescription(description);
		setDescriptionText(description);
	}

	/**
	 * Set the description text object.
	 * 
	 * @param description the description for the page
	 * @return none
	 */
	protected void setDescriptionText(String description) {
		// Before addHeader runs there is no text widget; the description is then applied from
		// getDescription() when the widget is created.
		if(descriptionText != null) {
			descriptionText.setText(description == null ? "" : description);
		}
	}

	/**
	 * Inner Composite to handle accessibility for the banner text.  This additional Composite
	 * was necessary, because the default label on the page composite was too long
	 */
	protected class BannerComposite extends Composite {
		public BannerComposite(Composite parent, int flags) {
			super(parent, flags);
			getAccessible().addAccessibleListener(new AccessibleAdapter() {
				public void getDescription(AccessibleEvent e) {
					e.result = DiscoveryUIMessages.PAGE_TITLE;
				}
				public void getName(AccessibleEvent e) {
					// The accessible name is read at query time, so later setBannerText calls are
					// reflected without re-registering.
					e.result = bannerText;
				}
			});
		}
		/** Set the bannerText for accessibility */
		public void setBannerText(String text) {
			bannerText = text;
		}
		/** Get bannerText */
		public String getBannerText() {
			return bannerText;
		}
		protected String bannerText;
	}

	protected class CComboFocusAdapter extends FocusAdapter { 
		public CComboFocusAdapter(Composite comp) {
			composite = comp;
		}
		public void focusGained(FocusEvent event) {
			// Forwards focus to the given composite, so focus that lands on this control moves to
			// that composite.
			composite.setFocus();
		}
		private Composite composite;
	}

	/**
	 * Get the banner composite.
	 * 
	 * @return The banner composite or null if header not added.
	 */
	public Composite getBannerComposite() {
		return banner;
	}
	
	/**
	 * Add a header to the page.  The last
	 * composite in the returned Composite array is to be used by the
	 * run-time application for initializing the page.
	 * 
	 * The banner font is a bold sans serif font on Motif, otherwise the
	 * parent font enlarged by 5 points and made bold.
	 * 
	 * @param parent The parent composite
	 * @return The composite for the application page.
	 */
	public Composite[] addHeader(Composite parent) {
		// Page setup order matters: cursors must exist before setWaitAndDisable is used, and the
		// banner must be created before setBannerText, which otherwise dereferences a null banner.
		parent.setLayout(getWSDiscoveryWizard().getOwningDialog().createNewLayout(0, 0, 300, 225));
		
		createCursors( parent );
		
		WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();
		GridLayout layout = new GridLayout();
		layout.marginHeight 		= 0;
		layout.marginWidth  		= 0;
		layout.verticalSpacing 	= 0;
		
		Composite composite = wf.createComposite( parent );
		composite.setLayout(layout);
		
		final Font baseFont = parent.getFont();
		//
		// Banner
		//
		banner = new BannerComposite(composite, SWT.NULL);
		banner.setBackground(wf.getBackgroundColor());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 40;
		banner.setLayoutData(gridData);
		banner.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				
				GC gc = e.gc;
				Rectangle bannerBounds = banner.getBounds();
				
				//
				// If not Motif, fill in the entire banner area
				//
				Display display = Display.getCurrent();
				if (!WebServiceDiscoveryUIPlugin.isMotif) {
					int redMin = 200;
					int redMax = 255;
					Color baseColor = new Color(display, redMin, 0xFF, 0xFF);
					RGB baseRgb = baseColor.getRGB();
					// Draws one horizontal line per pixel row, ramping red from 200 at the top
					// toward 255 at the bottom; for a 40 pixel banner row 20 gets red 200 +
					// 20*55/40 = 227. Each Color is disposed right after use because SWT colors
					// hold native resources.
					for (int i = 0; i < bannerBounds.height; i++) {
						int red = redMin + ((i * (redMax - redMin))
								/ bannerBounds.height);
						int green = baseRgb.green;
						int blue = baseRgb.blue;
						Color c = new Color(display, red, green, blue);
						gc.setForeground(c);
						gc.drawLine(0, i, bannerBounds.width, i);
						c.dispose();
					}
					baseColor.dispose();
				}
										
				if (banner.getBannerText() != null) {					
					FontData[] fontData = baseFont.getFontData();
					Font bannerFont = null;
					
					// On Motif a fixed bold sans serif font is tried first; if creation throws
					// SWTError the code falls through to the enlarged parent font below.
					if (WebServiceDiscoveryUIPlugin.isMotif) {
						try {
							bannerFont = new Font(Display.getCurrent(),
									"sanserif", 19, SWT.BOLD);
						} catch (SWTError error) {
						}
					}
					
					if (bannerFont == null) {
						bannerFont = new Font(Display.getCurrent(),
								fontData[0].getName(), fontData[0].getHeight() + 5,
								SWT.BOLD);
					}

					gc.setFont(bannerFont);
					// Centers the text horizontally; a string wider than the banner gives a
					// negative startX and is clipped on both sides.
					int startX = (bannerBounds.width - gc.stringExtent(banner.getBannerText()).x) / 2;
					int startY = WebServiceDiscoveryUIPlugin.isMotif ? 4 : 0;
					
					Color banner_color = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
					gc.setForeground(banner_color);
					
					gc.drawString(banner.getBannerText(), startX, startY, true);
					// The banner font is created and disposed on every paint, so no font outlives
					// the paint event.
					bannerFont.dispose();
					
				}
			}
		});
		
		//
		// Description text
		//
		descriptionText = wf.createText(composite,"", SWT.WRAP);
		gridData = new GridData();
		gridData.widthHint = 300;
		gridData.horizontalIndent = bannerTextIndent;
		descriptionText.setLayoutData(gridData);
		descriptionText.setEditable(false);
		setDescriptionText(getDescription());
		
		//
		// Inner composite for the page content
		//
		Composite innerComposite = wf.createComposite(composite, 0);
		
		innerComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		composite.addControlListener(
				new ControlListener() {
					public void controlResized(ControlEvent event) {
						Rectangle bounds = composite.getBounds();
						// Relayout happens only when the width changes by more than boundsBuffer
						// pixels, which avoids relayout loops from small size changes caused by
						// the wrapped description text itself.
						if((Math.abs(bounds.width - lastBounds.width)) > boundsBuffer) {
							lastBounds = bounds;							
							GridData gridData = new GridData();
							gridData.horizontalIndent = bannerTextIndent;
							// The description wraps at the composite width minus boundsDiff, e.g.
							// 400 wide gives a 390 pixel hint.
							gridData.widthHint = lastBounds.width - boundsDiff;
							descriptionText.setLayoutData(gridData);
							composite.layout(true);
						}
					}
					public void controlMoved(ControlEvent event) {
					}
				});		

		// Callers build page content in the last element; the first is the outer composite holding
		// banner and description.
		return new Composite[]{composite, innerComposite};
	}
	/**
	 * Return WebServiceDiscoveryWizard.
	 * 
	 * @return The wizard from getWizard().
	 */
	public WebServiceDiscoveryWizard getWSDiscoveryWizard() {
		return (WebServiceDiscoveryWizard)getWizard();
	}

	/**
	 * Get the IDialogSettions from the parent
	 * @return IDialogSettions Dialog settings for the wizard
	 */
	public IDialogSettings getDialogSettions() {
		return getWizard().getDialogSettings();
	}		

	/**
	 * Get the previous combo values, but remove the given value from the settings
	 */
	protected void removeInvalidComboSettings(CCombo combo, String lookupValue) {
		// Removes whatever the combo currently shows; blank text is ignored.
		String valueToRemove = combo.getText().trim();
		if (valueToRemove.length() > 0) {
			saveComboSettingsImpl(combo, lookupValue, null, valueToRemove);
		}
	}

	/**
	 * Save the values from the combo box in the MRU list of items.
	 * @param	lookupValue is the name to use to lookup the data in dialog settings.
	 */
	public void saveComboSettings(CCombo combo, String lookupValue) {
		String valueToAdd = combo.getText().trim();
		if (valueToAdd.length() > 0) {
			saveComboSettingsImpl(combo, lookupValue, valueToAdd, null);
		}
	}

	/**
	 * Save the values from the combo box in the MRU list of items.
	 * 
	 * @param	lookupValue is the name to use to lookup the data in dialog settings.
	 * @param	valueToAdd The value to add.
	 * @param	valueToRemove The value to remove.
	 */
	private void saveComboSettingsImpl(CCombo combo, String lookupValue, String valueToAdd, String valueToRemove) {
		IDialogSettings settings = getDialogSettings();
		// Nothing is written when there are no dialog settings or neither a value to add nor one
		// to remove is given.
		if ((settings == null) || ((valueToAdd == null) && (valueToRemove == null))) {
			return;
		}

		String[] previousValues = getRestoreValues(lookupValue);
		if (previousValues == null) {
			previousValues = new String[0];
		}
	   ArrayList newValues = new ArrayList();
		// Only the first COMBO_HISTORY_LENGTH stored entries are read, and blank entries,
		// including nulls turned into "" by getRestoreValues, are dropped.
		for (int i = 0; (i < previousValues.length) && (i < COMBO_HISTORY_LENGTH); i++) {
			if (previousValues[i].trim().length() > 0) {
				newValues.add(previousValues[i]);
			}
		}

		// The added value moves to the front, so the list stays most recent first without
		// duplicates; the combo then shows it as item 0.
		if (valueToAdd != null) {
			// we trimmed it earlier
			if (newValues.contains(valueToAdd)) {
				newValues.remove(valueToAdd);
			}
			newValues.add(0, valueToAdd);
		}

		if ((valueToRemove != null)&&(newValues.contains(valueToRemove))) {
			newValues.remove(valueToRemove);
		}

		// Caps the history at COMBO_HISTORY_LENGTH (10) after the new value was inserted, dropping
		// the oldest.
		while (newValues.size() > COMBO_HISTORY_LENGTH) {
			newValues.remove(COMBO_HISTORY_LENGTH);
		}

		String[] arrayValues = new String[newValues.size()];
		newValues.toArray(arrayValues);        

		settings.put(lookupValue, arrayValues);
		combo.setItems(arrayValues);
		// After a removal leaves the list empty, select(0) has no item to select.
		combo.select(0);                
	}


	/**
	 * Restore the values from the combo box in the MRU list of items.
	 * @param	lookupValue is the name to use to lookup the data in dialog settings.
	 */
	protected void restoreComboSettings(CCombo combo, String lookupValue) {
		String[] restoreValues = getRestoreValues(lookupValue);
		if (restoreValues != null) {
			combo.setItems(restoreValues);
		}
	}
	/**
	 * Get the previous combo values for the given key
	 * @param	key is the key for locating the settings.
	 * @return  String[] previously saved values for this key or null;
	 */    
	protected String[] getRestoreValues(String key) {
		IDialogSettings settings = getDialogSettings();
		if (settings != null) {
			String[] restoreValues = settings.getArray(key);
			if (restoreValues != null) {
				for (int i = 0; i < restoreValues.length; i++) {
					// Null array entries are replaced with "" so callers and CCombo.setItems never
					// see nulls.
					if (restoreValues[i] == null) {
						restoreValues[i] = "";
					}
				}
				return restoreValues;
			}
		}
		return null;
	}
	/**
	 * Get the preferred map for a current and a back stack entry.
	 * 
	 * @param current 			The map of data for the cuurrent page.
	 * @param back The map of data for the back page.
	 * @return Map The preferred map
	 */
	public Map getPreferredMap(Map current, Map back) {
		// A map is preferred only when both carry the page id key and the ids match; otherwise
		// null signals no preference. The values must be Byte, as saveState stores them.
		boolean pgIdDefined = 
			current.containsKey("NavigationHelper.PAGE_ID")
			&& back.containsKey("NavigationHelper.PAGE_ID");
		if (pgIdDefined) {
			byte currentID = ((Byte)current.get("NavigationHelper.PAGE_ID")).byteValue();
			byte backID = ((Byte)back.get("NavigationHelper.PAGE_ID")).byteValue();
			if (currentID == backID) {
				return current;
			}
		}
		return null;
	}
	
	/**
	 * Saves the current state of the wizard page.
	 * 
	 * The returned map holds the page id under the key
	 * "NavigationHelper.PAGE_ID".
	 * 
	 * @return Map describing the state of this wizard page.
	 */
	public Map saveState() {
		Map currentState = new HashMap();
		currentState.put("NavigationHelper.PAGE_ID", new Byte(id_));
		return currentState;
	}

	/**
	 * Restores this wizard page by resetting the browser control and
	 * notifying its listeners again.
	 * 
	 * @return void.
	 * @param pageState Map The page state.
	 * @see #saveState()
	 */
	
	public void restoreState(Map pageState) {
		// The page state map is not read; restoring only resets the browser control and replays
		// its notifications.
		browserControl.reset();
		browserControl.reNotifyListeners();
	}
	
	/**
	 * Set the new busy area cursor based on the wait value and
	 * enable or disable the owning dialog.
	 * 
	 * param on true to set the wait cursor
	 * @return void.
	 */
	public void setWaitAndDisable(boolean on) {
		Shell shell = getShell();
		if (shell != null) {
			// The cursors come from createCursors; before addHeader they are null, which restores
			// the default cursor.
			shell.setCursor(on ? wait : arrow);
			getWSDiscoveryWizard().getOwningDialog().setEnabled(!on);
		}
			
		// The owning dialog is notified even when there is no shell, unlike the cursor change
		// above.
		getWSDiscoveryWizard().getOwningDialog().setWaitAndDisable(on);
	}
	
	/**
	 * Create cursors.
	 * 
	 * @param parent The parent widget to use to get the display and shell.
	 * @return void.
	 */
	public void createCursors(Composite parent) {
		// Each call allocates new cursors without disposing earlier ones, so dispose() frees only
		// the last pair.
		wait = new Cursor(parent.getDisplay(), SWT.CURSOR_WAIT);
		arrow = new Cursor(parent.getDisplay(), SWT.CURSOR_ARROW);
	}
	/**
	 * @see IWizardPage#dispose()
	 */
	public void dispose() {
		super.dispose();	
		if (arrow != null) {
			arrow.dispose();
			arrow = null;
		}
		if (wait != null) {
			wait.dispose();
			wait = null;
		}
	}
	/**
	 * Get the BrowserControl
	 * 
	 * @return BrowserControl The BrowserControl
	 * @see BrowserControl
	 */
	public BrowserControl getBrowserControl() {
		return browserControl;
	}
	/**
	 * Set the BrowserControl
	 * 
	 * @parm bControl The BrowserControl
	 * @see BrowserControl
	 */
	public void setBrowserControl(BrowserControl bControl) {
		browserControl = bControl;
	} 
	
	private BrowserControl browserControl = new BrowserControl();   
	
	protected IProgressMonitor  monitor;
	
	/**
	 * Polls the browser in a background thread while the given key is
	 * running and drives the dialog's progress monitor.
	 */
	public void updateProgress(final BrowserControl browser, final Object key, final String text){
		
		Runnable progressRunnable = new Runnable(){
		
			public void run(){
			    boolean isRunning = true;
			   		
					Shell shell = getShell();
					if(shell != null && !shell.isDisposed()) {
						Display display = shell.getDisplay();
							
							display.syncExec( new Runnable() 
							{
								public void run() {
									
									// The monitor is fetched lazily from the owning dialog and
									// cast to Control elsewhere, so the dialog's progress monitor
									// implementation must be an SWT Control.
									if(monitor == null) {
										WebServiceDiscoveryWizard wiz = (WebServiceDiscoveryWizard)getWizard();
										WebServiceDiscoveryDialog dialog = wiz.getOwningDialog();
										monitor = dialog.getProgressMonitorImpl();
									
									}
									// monitorRunning is shared across all updateProgress threads:
									// the first caller begins the task, later callers only rename
									// it so the bar is not restarted.
									if(!monitorRunning) {
										((Control)monitor).setVisible(true);                           
										monitor.beginTask(text, monitorSize);  
										monitorRunning = true;
									}
									else {
										monitor.setTaskName(text);      		            	
									}
									
								}
							}
								);
						
					}
			    
			    // Runs on a background thread; every monitor access is wrapped in syncExec because
			    // SWT widgets may only be touched on the display thread. isRunning is sampled
			    // before the final UI pass, so one more update runs after the key finishes, which
			    // lets the hide branch execute.
			    while(isRunning){
			    isRunning = browser.isRunning(key);
			    
			    shell = getShell();
					if(shell != null && !shell.isDisposed()){
						final Display display = shell.getDisplay();
							display.syncExec( new Runnable()
							{
								 public void run() {
										if(! ((Control)monitor).isDisposed() ) 
											
											if( browser.isRunning(key) ) 
											{
												if( ! ((Control)monitor).getVisible() ) 
												{
													((Control)monitor).setVisible(true);                          
												}
												// The bar advances one unit per 50 ms poll; after
												// monitorSize (50) ticks, about 2.5 seconds, the
												// task restarts from zero so an operation of unknown
												// length keeps cycling instead of stalling at full.
												monitorWorkCount++;
																			
												if(monitorWorkCount > monitorSize) 
												{
													monitor.done();
													monitor.beginTask(text,monitorSize);
													monitorWorkCount = 0;             			            	
												}
												else {
													monitor.worked(1);   
												}
											}
											else if( ! browser.isRunning()  ) 
											{
												monitorRunning = false;       
												monitor.done();                                    
												monitorWorkCount = 0;                              
												((Control)monitor).setVisible(false);                              
											}
										}
										
										});
								}// shell
															 
										// The 50 ms sleep sets the poll rate and the animation
										// speed; an interrupt is swallowed and the loop continues
										// until the key stops running.
										try{
											Thread.sleep(50);
										}
										catch (InterruptedException e) {}
									}// while        
									
								} // run
		};
		
		Thread t = new Thread(progressRunnable); 
		t.start();
	}
	
	protected int monitorSize    =50;
	protected int monitorWorkCount = 0;
	protected boolean monitorRunning = false;
	
	public void setBannerText( String bannerText ) {
		banner.setBannerText(bannerText);		
	}

	
}
