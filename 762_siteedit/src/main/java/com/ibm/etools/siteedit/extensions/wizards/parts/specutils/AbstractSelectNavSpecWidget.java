/*
 * Builds and coordinates the wizard controls for choosing a navigation specification template: a
 * sample-versus-user-defined type selector, a file selector, an optional Faces link checkbox and a
 * thumbnail gallery, all placed in one composite. Anonymous subclasses send each child's events
 * back into statusChange, specTypeChange, setTemplateFile and setTemplateItem. Those methods
 * update the shared NavSpecFileData and then tell the other children to update. createControls
 * must run first: until then the child fields are null, and the null-checked methods here skip
 * them. Subclasses receive selection changes through setItemSelected.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.specutils;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public abstract class AbstractSelectNavSpecWidget {
	  // information about the navigation specification currently being edited
	 protected NavSpecFileData specData;

	  // context for the Page Navigation view
	  protected Shell shell = null;
	  protected IVirtualComponent rootComponent = null;
	  protected boolean isInitSample = false;
	  protected boolean isNavMenu = false;
	  // child parts
	  protected String id;
	  protected AbstractSelectNavSpecTypeWidget selectTypeWidget = null;
	  protected AbstractSelectNavSpecFileWidget selectNavSpecFileWidget = null;
	  /**
	   * Created only in a JSF wizard that is not inserting and whose spec type is 0 or 2.
	   * statusChange uses whether it is null to decide what to pass to the thumbnail's
	   * changeStatus.
	   */
	  private AbstractSelectFacesLinkWidget selectFacesLinkWidget = null;
	  protected AbstractNavSpecThumbnailWidget templateThumbnailWidget = null;
	  /**
	   * Constructor.
	   */
	  public AbstractSelectNavSpecWidget(Shell wizard, IVirtualComponent root, String id,NavSpecFileData specData, boolean isNavMenu) {
	    this.shell = wizard;
	    this.rootComponent = root;
	    this.id=id;
	    this.specData=specData;
	    this.isNavMenu = isNavMenu;
	  }
	  /**
	   * Create the child widgets.
	   */
	  public void createControls(Composite parent, boolean isJSFwizard,boolean isInsertWizard) {
	    // Without spec data no children are built, so every child field stays null and later calls
	    // leave the children alone.
	    if(specData==null){
	      return;
	    }

	    // create a default composite
	    Composite composite = createDefaultComposite(parent);

	    // create a "select template type" widget
	    selectTypeWidget = new AbstractSelectNavSpecTypeWidget(id){
	       protected void fireUseSampleButton(){
	         statusChange(true);
	       }
	       protected void fireUserDefinedButton(){
	         statusChange(false);
	       }
	    };   	    
	    selectTypeWidget.createControls(composite);

	    // create a "select template file" widget
	    selectNavSpecFileWidget = new AbstractSelectNavSpecFileWidget(shell,rootComponent,isNavMenu,isInsertWizard){
	    	// A null folder is ignored. Otherwise the folder's filesystem location goes to the
	    	// thumbnail widget, which is created after this widget and is null-checked for that
	    	// reason.
	    	protected void setTemplateFolder(IFolder templateFolder) {
	    		if (templateFolder == null) {
	    			return;
	    		} else {
	    		    IPath path = templateFolder.getLocation();
	    			if (templateThumbnailWidget != null) {
	    				templateThumbnailWidget.setFolderPath(path);
	    			}
	    		}
	    	}

	    	protected void setImportTemplateFile() {
	    		if (templateThumbnailWidget != null) {
	    			templateThumbnailWidget.setImportTemplate();
	    		}
	    	}
	    	protected NavSpecFileData getSpecData() {
	    		return specData;
	    	}
	    };
       	selectNavSpecFileWidget.createControls(composite);
        int specType = specData.getSpecType();
        // The Faces link checkbox appears only outside the insert wizard, in a JSF wizard, and for
        // spec type 0 or 2. It starts checked when the type is 2, and toggling it switches the
        // type between 2 and 0.
        if(isInsertWizard==false
        		&& isJSFwizard && 
        		( specType == 0 || specType == 2)   ){
	      selectFacesLinkWidget = new AbstractSelectFacesLinkWidget(specType == 2){
	    	 protected void fireCheckFacesLinkButton(){
	    	    specTypeChange(2);
	    	 }
	    	 protected void fireUncheckFacesLinkButton(){
	    	    specTypeChange(0);
	    	 }
	      };
	      selectFacesLinkWidget.createControls(composite);
	    }

	    // create a "select sample template file" widget
	      templateThumbnailWidget =
	      new AbstractNavSpecThumbnailWidget(shell, rootComponent, id, isJSFwizard,isInsertWizard){
	      // Shows the chosen path in the file selector, stores it as the user-defined file, and
	      // reports a selection only when the path is non-null.
	      protected void fileSelection(IPath path){
	        if(selectNavSpecFileWidget!=null){
	          selectNavSpecFileWidget.setFileName(path);
	        }
	        setTemplateFile(path);
	        setItemSelected(path!=null);
	      }
	      // Does the same for a sample item: it shows the item, stores it as the sample choice,
	      // and reports a selection when the item is non-null.
	      protected void itemSelection(NavSpecSampleItem selecteditem){
	          if(selectNavSpecFileWidget!=null){
	              selectNavSpecFileWidget.setItem(selecteditem);
	            }
	          setTemplateItem(selecteditem);
	          setItemSelected(selecteditem!=null);
	       }

	    };
	    templateThumbnailWidget.setFileManager(specData);
	    templateThumbnailWidget.createControls(composite);

	    // initialize the thumbnail widget
	    NavSpecSampleItem sample_item = templateThumbnailWidget.getFirstSample();
	    if(sample_item!=null){
	    	setInitialTemplateItem(sample_item);
	    } 
	    IPath specFilePath = specData.getSpecFilePath();
	    // When editing with a known spec file, the file's parent folder becomes the template
	    // folder. For example, removeLastSegments(1) turns WebContent/nav/menu.xml into
	    // WebContent/nav.
	    if(isInsertWizard==false && specFilePath!=null){
	    	  IPath specFolder = specFilePath.removeLastSegments(1);
	    	  String projectRelativePath = SiteResourceUtil.getProjectRelativePathString(rootComponent, specFolder);
	    	  specData.setTemplateLocation(projectRelativePath);
	    	  templateThumbnailWidget.setFolderPath(specFolder);
	    }else{
		    // initialize the initial location that appear in the Navigation Specification Template folder
		    IContainer daContainer = initialLocation(rootComponent);
		    // Otherwise the default folder is used. Its project-relative path is made absolute for
		    // the stored location (WebContent becomes /WebContent), while the thumbnail gets the
		    // filesystem location.
		    if(daContainer != null){
		      IPath relative = daContainer.getProjectRelativePath();
		      IPath absolute = daContainer.getLocation();
		      String initialcontainer = relative.makeAbsolute().toString();
		      specData.setTemplateLocation(initialcontainer);
		      templateThumbnailWidget.setFolderPath(absolute);
		    }
	    }
	    // disable the template type selection if no id is given
	    if ("".equals(id)){
	      selectTypeWidget.setEnabled(false);
	    }
	  }
	  /**
	   * Create a default composite.
	   * @param parent                  parent widget
	   * @return a default composite.
	   **/
	  private Composite createDefaultComposite(Composite parent) {
	    // Style 0 sets no SWT style bits. Zero margins keep the children flush with the parent,
	    // and FILL_BOTH lets the group grow in both directions.
	    Composite composite = new Composite(parent, 0);

	    // set GridLayout
	    GridLayout layout = new GridLayout();
	    layout.marginHeight = 0;
	    layout.marginWidth = 0;
	    composite.setLayout(layout);

	    // set GridData
	    GridData data = new GridData(GridData.FILL_BOTH);
	    composite.setLayoutData(data);

	    return composite;
	  }
	  /**
	   * set the template type unless this is a navigation menu
	   */
	  public void setTemplateType(int specType) {
		// For navigation menus the type is fixed, so the call is ignored.
		if(isNavMenu || specData==null){
			return;
		}
		specData.setSpecType(specType);
	  }
	  /**
	   * call back function for "selectTypeWidget" button change status
	   */
	  protected void statusChange(boolean isUseSample) {
	    if(specData==null){
	      return;
	    }
	    // Returning when the mode is unchanged keeps repeated button events from clearing the
	    // current selection.
	    if(specData.isUseSample() == isUseSample){
	    	return;
	    }
	    // changed status
	    setItemSelected(false);
	    specData.setUseSample(isUseSample);
	    if(selectNavSpecFileWidget!=null){
	      selectNavSpecFileWidget.changeStatus();
	    }
	    if(templateThumbnailWidget!=null){
	      // The thumbnail gets true only when the Faces link checkbox exists.
	      if(selectFacesLinkWidget==null){
	        templateThumbnailWidget.changeStatus(false);
	      }else{
	        templateThumbnailWidget.changeStatus(true);
	      }
	      templateThumbnailWidget.updateLayout();
	    }
	  }
      /**
       * Reached from the Faces link checkbox. The selection is cleared because sample file paths
       * depend on the spec type, and the thumbnail always gets true because the checkbox exists on
       * this path.
       */
      protected void specTypeChange(int specType) {
          if(specData==null){
            return;
          }
          if(specData.getSpecType() == specType){
          	return;
          }
          setItemSelected(false);
          specData.setSpecType(specType);
          if(selectNavSpecFileWidget!=null){
	          selectNavSpecFileWidget.changeStatus();
          }
          if(templateThumbnailWidget!=null){
              templateThumbnailWidget.changeStatus(true);
              templateThumbnailWidget.updateLayout();
          }
      }
	  /**
	   * Sets whether it is use sample template .
	   * @param setting           - boolean value
	   */
	  public void setUseSampleTemplate(boolean setting) {
	    // Unlike statusChange, this neither skips an unchanged value nor clears the selection. It
	    // also updates the type selector's buttons through changeStatus.
	    if(specData!=null){
	      specData.setUseSample(setting);
	      changeStatus();
	    }
	  }
	  /**
	   * Getting the initial location
	   */
	   private IContainer initialLocation(IVirtualComponent root) {
	    // Check the Web content folder for CSS files and use it
	    // if we can find it
	    IContainer daContainer = null;
	    // Navigation menus prefer the default CSS folder. A missing or nonexistent folder falls
	    // back to the root publishable folder, which can itself be null.
	    if (isNavMenu) {
	      daContainer = WebComponentUtil.getDefaultCSSFolder(root);
	    }

	    // We could not use the default CSS folder. Try the publishable folder.
	    if (daContainer == null || (!daContainer.exists())) {
	      daContainer = WebComponentUtil.getRootPublishableFolder(root);
	    }

	    return daContainer;
	  }
	  /**
	   * call back function for change status
	   */
	  private void changeStatus() {
	    // Sends the current use-sample flag to the type selector, while the thumbnail always gets
	    // false.
	    if(selectTypeWidget!=null){
	      selectTypeWidget.changeStatus(specData.isUseSample());
	    }
	    if(selectNavSpecFileWidget!=null){
	      selectNavSpecFileWidget.changeStatus();
	    }
	    if(templateThumbnailWidget!=null){
	      templateThumbnailWidget.changeStatus(false);
	    }
	  }
	  /**
	   *  called when template file is selected
	   */
	  abstract public void setItemSelected(boolean status);
	  /**
	   * set template file
	   */
	  protected void setTemplateFile(IPath templateFile){
		if(specData==null){
			return;
		}
	    specData.setUserDefinedFile(templateFile);
	  }
	  /**
	   * set selected sample template item
	   */
	  protected void setTemplateItem(NavSpecSampleItem selectedItem){
		if(specData==null){
			return;
		}
	    specData.setSampleItem(selectedItem);
	  }
	  public void setSpecFileData(NavSpecFileData manager) {
	    this.specData=manager;
	  }
	  public void setEnabled(boolean isEnabled){
	    // Does nothing until createControls has built the three children. The Faces link checkbox
	    // is never enabled or disabled here.
	    if(selectTypeWidget==null || selectNavSpecFileWidget==null || templateThumbnailWidget==null){
	      return;
	    }
	    selectTypeWidget.setEnabled(isEnabled);
	    selectNavSpecFileWidget.setEnabled(isEnabled);
	    templateThumbnailWidget.setEnabled(isEnabled);
	  }
	  public void setInitialTemplateItem(NavSpecSampleItem item){
		// A null item is skipped. Otherwise the item is shown in the file selector and forced as
		// the thumbnail's selection.
		if(item==null){
			return;
		}
	    if(selectNavSpecFileWidget!=null){
	      selectNavSpecFileWidget.setItem(item);
	    }
	    if(templateThumbnailWidget!=null){
	        templateThumbnailWidget.forceSelect(item);
	      }
	  }
	  public void setInitialTemplateFile() {
	      if(templateThumbnailWidget!=null){
	          templateThumbnailWidget.forceSelect();
	        }
	  }
	  public void setInitTemplate() {
	    if(templateThumbnailWidget==null){
	      return;
	    }
	    // In user-defined mode the file is reselected. In sample mode, or when spec data is null,
	    // the first sample is reselected.
	    if(specData!=null && specData.isUseSample()==false){
	      setInitialTemplateFile();
	    }else{
	        NavSpecSampleItem sample_item = templateThumbnailWidget.getFirstSample();
	        if(sample_item!=null){
	        	setInitialTemplateItem(sample_item);
	        }	    	
	    }
	  }
	  public void refresh() {
	    if(specData==null){
	      return;
	    }
		// Puts the stored sample item back into the file selector before the thumbnail refreshes.
		NavSpecSampleItem sample_item = specData.getSampleItem();
		if(sample_item!=null && selectNavSpecFileWidget!=null){
	    	selectNavSpecFileWidget.setItem(sample_item);
	    }
	    if(templateThumbnailWidget!=null){
	      templateThumbnailWidget.refresh();
	    }
	  }
	  /**
	   * Like changeStatus, but it leaves the type selector unchanged.
	   */
	  public void changeState() {
	    if(selectNavSpecFileWidget!=null){
	      selectNavSpecFileWidget.changeStatus();
	    }
	    if(templateThumbnailWidget!=null){
	      templateThumbnailWidget.changeStatus(false);
	    }
	  }
	}
