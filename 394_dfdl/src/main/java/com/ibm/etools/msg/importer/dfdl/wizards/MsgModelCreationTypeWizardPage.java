/*
 * Builds the second wizard page: a scrollable column of radio buttons, one per creation provider
 * of the chosen message model type, followed by a description, an image and a footer link for the
 * selected provider. setSelectedModelType must run first. It clears the provider, stores the model
 * type's provider map and preloads the provider images. createRadioButtons then disposes the
 * page's children, rebuilds them, picks a default provider and reports it to GenMsgModelWizard,
 * and every later selection does the same. getNextPage passes control to the chosen provider's
 * starting page.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseNewWizardInMBProjectPage;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelPlugin;
import com.ibm.etools.msg.importer.dfdl.MessageModelType;
import com.ibm.etools.msg.importer.dfdl.wizards.providers.IMsgModelCreationWizardProvider;
import com.ibm.etools.msg.importer.framework.UIMnemonics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class MsgModelCreationTypeWizardPage extends BaseWizardPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Keys are providers. Each value array holds the button title at index 0, a Boolean enabled
	 * flag at 1, an image path at 2, a description at 3 and footer text at 4.
	 */
	private HashMap<Object, Object[]> providerMap;
	/**
	 * A snapshot of providerMap's keys in its iteration order, which fixes both the button order
	 * and which provider becomes the default.
	 */
	private Object[] fExtensionProviders;
	private IMsgModelCreationWizardProvider fProvider;
	private MessageModelType fMessageModelType;
	/**
	 * Each radio button stores its provider under this key, and the selection listener reads it
	 * back from there.
	 */
	private static String buttonDataKey = "provider";//$NON-NLS-1$
	/**
	 * Images are keyed by bundle-relative path so that providers sharing a path share one Image;
	 * all of them are disposed in dispose.
	 */
	private HashMap<String, Image> imageMap = new HashMap<String, Image>();
	private ScrolledComposite scrolledComposite;
	private Composite mainComposite;
	private Canvas canvas;
	private Label imageLabel;
	private Label imageDesc;
	private Link footerLink;
	/**
	 * Providers already given reInit. Nothing clears this list, so each instance is reinitialized
	 * once for the page's lifetime.
	 */
	private ArrayList<IMsgModelCreationWizardProvider> initializedProviders= new ArrayList<IMsgModelCreationWizardProvider>();

	/**
	 * Hold 1 WizardPage to choose the content of the new Message Model. It can
	 * either be empty or have an XSD, may be you'll want to get the XSD from a
	 * DTD or some other kind of file.
	 */

	public MsgModelCreationTypeWizardPage(String name,
			IStructuredSelection selection) {
		super(name, selection);
	}

	/**
	 * Creates a top level composite for this page and is used to position the
	 * page's content.
	 */
	public void createControl(Composite parent) {

		// With expansion on and a minimum size set, scroll bars appear only when the content is
		// larger than the visible area.
		scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL
				| SWT.V_SCROLL);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setLayout(new GridLayout(1, false));
		GridData data = new GridData(GridData.FILL_BOTH);
		scrolledComposite.setLayoutData(data);		
		mainComposite = getWidgetFactory().createComposite(scrolledComposite, SWT.NONE,  1);
		data = new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false);
		mainComposite.setLayoutData(data);
		// If no model type has been set yet, fExtensionProviders is null and only the empty layout
		// is done.
		createRadioButtons(mainComposite);
		
		mainComposite.pack();
		scrolledComposite.setContent(mainComposite);	
		scrolledComposite.setMinSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		setControl(scrolledComposite);

		// validatePage always returns true, so the page starts out complete.
		setPageComplete(validatePage());

	}
	
	
	/**
	 * Widget creation order sets the grid order: description, then image, then link. These must be
	 * created after fProvider is set, because showImage and showFooter read its map entry.
	 */
	private void createImageAndFooterArea(Composite composite){
				imageDesc = getWidgetFactory().createLabel(composite, "", SWT.WRAP | SWT.FLAT);
		
				// On every resize the wrap heights of the description and footer are recomputed
				// against the new width.
				composite.addControlListener(new ControlAdapter(){
						public void controlResized(ControlEvent e){
							setImageDescWidthAndHeightHints();
							setFooterWidthAndHeightHints();
						}
					}
				);
				imageLabel = getWidgetFactory().createLabel(composite, "");
				
				footerLink = new Link( composite, SWT.NONE );
				footerLink.addSelectionListener(new SelectionAdapter(){										
										public void widgetSelected(SelectionEvent event) {
											super.widgetSelected(event);
											// For an SWT Link, event.text is the href of the
											// anchor that was clicked. It opens in the external
											// browser, and any failure is only logged.
											if (event != null && event.text != null){
												try {
													URL hyperlinkURL = new URL(event.text);												
													PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(hyperlinkURL);												
												} catch (MalformedURLException e) {
													GenMsgModelPlugin.logError(e, "Error occurred creating URL from the following text: " + event.text);//$NON-NLS-1$
												} catch (PartInitException e) {
													GenMsgModelPlugin.logError(e, "Could not create external browser"); //$NON-NLS-1$
												}
											}
										}});
	
				showImage();
				showFooter();								
	}
	

	/**
	 * Returns the loaded image of the selected provider, or null if there is none.
	 */
	private Image getFormatImage() {
		// Looks up the provider's image path (index 2) in the preloaded imageMap. A null path was
		// never loaded, so it gives a null image.
		@SuppressWarnings("unchecked") //$NON-NLS-1$
		Object[] props = (Object[]) providerMap.get(fProvider);

		String key = (String) props[2];
		if (imageMap.containsKey(key))
			return imageMap.get(key);
		else
			return null;
	}

	/**
	 * Creates each Image at most once; null paths and paths already loaded are skipped.
	 */
	private void setImageMap(String bundleRelativePath) {
		if (bundleRelativePath != null && !imageMap.containsKey(bundleRelativePath)){
			ImageDescriptor tmpImageDesc = GenMsgModelPlugin.getPlugin().getImageDescriptor(bundleRelativePath);
			imageMap.put(bundleRelativePath, tmpImageDesc.createImage());
		}
	}
	
	
	/**
	 * Rebuilds the radio buttons and selects the first enabled provider
	 */
	
	public void createRadioButtons() {
		// GenMsgModelWizard calls this each time it leaves the first page, by which time
		// mainComposite exists.
		createRadioButtons(mainComposite);
	}
	
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	private void createRadioButtons(Composite composite) {
		
		// This disposes everything, including the image and footer widgets, which are recreated
		// near the end.
		for (Control c : composite.getChildren()){
			c.dispose();
		}
		
		if (fExtensionProviders != null) {
						
			Label descrLabel = getWidgetFactory().createLabel(composite, fMessageModelType.getLongDescription(), SWT.WRAP | SWT.FLAT);			
			Point computedSize = descrLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			// A small width hint combined with horizontal fill stops the label from forcing the
			// page wide, while the grid still stretches it. The height is the label's natural
			// height.
			data.widthHint = 100; //  let wizard determine
			data.heightHint = computedSize.y;
			descrLabel.setLayoutData(data);
			
			// An empty label used as a spacer row.
			getWidgetFactory().createLabel(composite, "");//$NON-NLS-1$
				for (int i = 0; i < fExtensionProviders.length; i++) {
						
						if (fExtensionProviders[i] != null) {
							Object[] props = (Object[]) providerMap
									.get(fExtensionProviders[i]);
							String buttonTitle = (String) props[0];
							Button button = getWidgetFactory().createRadioButton(composite, buttonTitle, SWT.NONE);
							data = new GridData(GridData.BEGINNING, GridData.BEGINNING, false, false);
							Point computedSize1 = button.computeSize(SWT.DEFAULT, SWT.DEFAULT);
							data.widthHint = computedSize1.x; //  let wizard determine
							data.heightHint = computedSize1.y;
							button.setLayoutData(data);
							
							// When index 1 is false the button is disabled, so it can never be
							// selected even though it gets a listener.
							Boolean presentInPalette = ((Boolean) props[1])
									.booleanValue();
							// Format inoperable if not present on palette.
							button.setEnabled(presentInPalette);
							// Only keys that are provider instances get data and a listener. Other
							// keys still show a button, but selecting it does nothing.
							if (fExtensionProviders[i] instanceof IMsgModelCreationWizardProvider) {
								
								button.setData(buttonDataKey, fExtensionProviders[i]);
								button
										.addSelectionListener(new SelectionAdapter() {

											public void widgetSelected(
													SelectionEvent event) {
												// A radio group also notifies the button losing
												// selection. In that case fProvider keeps its value
												// and the rest simply repeats for the current
												// provider.
												if (((Button) event.getSource())
														.getSelection()) {
													fProvider = (IMsgModelCreationWizardProvider) 
														((Button) event.getSource()).getData(buttonDataKey);
												}
												if(!initializedProviders.contains(fProvider)){
													fProvider.reInit(fMessageModelType,fSelection);
													initializedProviders.add(fProvider);
												}
												((GenMsgModelWizard) getWizard())
														.setProvider(fProvider);

												// Update image for a
												// new provider
												showImage();
												showFooter();
											}
										});
							
								// The default is the first enabled provider in key order, chosen
								// only while none is set. For example, with keys A (disabled), B
								// and C (both enabled), B is selected. setSelectedModelType resets
								// fProvider, so each new model type gets a fresh default.
								if (fProvider == null 
										&& ((Boolean) props[1])
										.booleanValue()) // Whether
								{ // default provider
									button.setSelection(true);
									fProvider = (IMsgModelCreationWizardProvider) fExtensionProviders[i];
									fProvider.reInit(fMessageModelType, fSelection); // Reinitialize
															// the default provider
									initializedProviders.add(fProvider);
									((GenMsgModelWizard) getWizard())
											.setProvider(fProvider);
								}
							}
						}
					}

					// Mnemonics are assigned only after every button exists.
					UIMnemonics.setWizardPageMnemonics(composite);
					createImageAndFooterArea(composite);

		}
		
		// After the children are replaced, the layout and the scroll minimum size are recomputed
		// so scrolling matches the new content.
		composite.layout(true);
		scrolledComposite.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
	}

	protected void showImage() {
		@SuppressWarnings("unchecked") //$NON-NLS-1$
		Object[] props = (Object[]) providerMap.get(fProvider);		
		// A null description is shown as empty text, which the hint method collapses to zero size.
		String description = (String)props[3];
		
		imageDesc.setText(description == null ? "" : description);//$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		imageDesc.setLayoutData(data);
		
		setImageDescWidthAndHeightHints();

		// Shows no image when getFormatImage returns null.
		imageLabel.setImage(getFormatImage());
		Point computedSize = imageLabel.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = computedSize.x; //  let wizard determine
		data.heightHint = computedSize.y;
		imageLabel.setLayoutData(data);				
		
	}

	
	protected void showFooter(){
		@SuppressWarnings("unchecked") //$NON-NLS-1$
		Object[] props = (Object[]) providerMap.get(fProvider);
		
		
		String footerText = (String)props[4];
		
		// The footer is shown only when os.name contains "linux" in lower case. On other systems
		// it is set empty and takes no space.
		footerLink.setText(footerText == null ? "" : (areRunningOnLinux() ? footerText : ""));//$NON-NLS-1$//$NON-NLS-2$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		footerLink.setLayoutData(data);							
		
		setFooterWidthAndHeightHints();
	}
	
	private boolean areRunningOnLinux(){		
		String osName = System.getProperty("os.name"); //$NON-NLS-1$
		if(osName!=null && osName.toLowerCase().indexOf("linux")>-1) //$NON-NLS-1$
			return true;
		else
			return false; 
	}
	
	
	/**
	 * Wraps the text to the parent's client width minus both margins. For example, a width of 500
	 * with marginWidth 5 wraps at 490, and the height follows from that. Empty text gets a 0x0
	 * hint so it takes no room. The parent must use a GridLayout.
	 */
	private void setImageDescWidthAndHeightHints(){
		GridData myData = (GridData) imageDesc.getLayoutData();
		if (imageDesc.getText().length() > 0 ){
			int maxWidth = imageDesc.getParent().getClientArea().width - (((GridLayout)imageDesc.getParent().getLayout()).marginWidth * 2);
			Point point = imageDesc.computeSize(maxWidth, SWT.DEFAULT);
			myData.widthHint = 100; // Let wizard determine
			myData.heightHint = point.y;
		} else {
			myData.widthHint = 0;
			myData.heightHint = 0;
		}
	}

	/**
	 * Same sizing rule as the image description, applied to the footer link.
	 */
	private void setFooterWidthAndHeightHints(){
		GridData myData = (GridData) footerLink.getLayoutData();
		if (footerLink.getText().length() > 0){
			int maxWidth = footerLink.getParent().getClientArea().width - (((GridLayout)footerLink.getParent().getLayout()).marginWidth * 2);
			Point point = footerLink.computeSize(maxWidth, SWT.DEFAULT);
			myData.widthHint = 100; // Let wizard determine
			myData.heightHint = point.y;
		} else {
			myData.widthHint = 0;
			myData.heightHint = 0;
		}
	}
	
	public boolean validatePage() {
		return true; // No need for page specific validation

	}

	public IMsgModelCreationWizardProvider getProvider() {
		return fProvider;
	}

	/**
	 * Must run before createRadioButtons can show anything. It replaces the map, the provider list
	 * and imageMap, and clears fProvider so the next rebuild picks a new default.
	 */
	@SuppressWarnings("unchecked") //$NON-NLS-1$
	public void setSelectedModelType(MessageModelType messageModelType) {

		fProvider = null; // Reset the provider
		setTitle(messageModelType.getName());
		setDescription(messageModelType.getCreationPageDesc());
		fMessageModelType = messageModelType;
		// Retrieve the creation wizard providers of the model type
		providerMap = messageModelType.getCreationWizardProviders();
		imageMap = new HashMap<String, Image>();
		fExtensionProviders = providerMap.keySet().toArray(
				new Object[providerMap.size()]);
		// Now load the images
		for (Object extensionProvider : fExtensionProviders) {
			// Image paths are preloaded only for keys that are providers, because only those can
			// become fProvider.
			if (extensionProvider != null
					&& extensionProvider instanceof IMsgModelCreationWizardProvider) {
				@SuppressWarnings("unchecked") //$NON-NLS-1$
				String key = (String) providerMap.get(extensionProvider)[2];
				setImageMap(key);
			}
		}
	}

	/**
	 * Get the first page of the newly initialized format specific
	 * WizardNewFileCreationPage
	 */
	public IWizardPage getNextPage() {

		// Requires a selected provider. Its container is set before its starting page is
		// requested.
		fProvider.setContainer(getWizard().getContainer());
		IWizardPage page = fProvider.getStartingPage();
		// The message-set container option is turned off only for starting pages of that type.
		if (page instanceof BaseNewWizardInMBProjectPage){
			((BaseNewWizardInMBProjectPage) page).setMessageSetContainer(false);
		}
		return page;
	}

	public void dispose() {
		if (imageMap != null) {
			// Every cached Image is disposed. The map is then nulled so a second call skips this
			// block.
			for (String key : imageMap.keySet())
				((Image) imageMap.get(key)).dispose();
			imageMap = null;
		}
		super.dispose();
	}

	public MessageModelType getMessageModelType(){
		return fMessageModelType;
	}
}
