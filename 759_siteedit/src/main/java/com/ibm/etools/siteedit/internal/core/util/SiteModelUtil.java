package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.ResourceHandler;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.util.ResizableMessageDialog;
import com.ibm.etools.webedit.viewer.utils.ModelAdapterFactoryRegistry;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapterFactoryProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.SSEUIPlugin;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryProvider;
import org.eclipse.wst.sse.ui.internal.provisional.registry.AdapterFactoryRegistry;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * ModelUtil
 */
public class SiteModelUtil {

	/**
	 * Constructor
	 */
	public SiteModelUtil() {
		super();
		// Called for its side effect of storing the active window's shell in the field used just
		// below; shell stays null when there is no active window.
		getShell();
		modelManager = getModelManager();
		mmu = new ModelManagerUtil(shell, "");
	}

	/**
	 * Stores and returns the shell of the active workbench window.
	 * @return null if there is no active workbench window
	 */
	private Shell getShell() {
		IWorkbench wb = SiteCorePlugin.getDefault().getWorkbench();
		if (null != wb) {
			IWorkbenchWindow ww = wb.getActiveWorkbenchWindow();
			if (null != ww) {
				shell = ww.getShell();
				return shell;
			}
		}

		return null;
	}

	public IStructuredModel getNewModelForEdit(IFile ifile) {
		IStructuredModel model = null;
		try {
			// The file is first emptied (or created empty) so the model manager builds a new,
			// blank model instead of loading existing content; any previous content is lost.
			byte[] outputbytes = new byte[0];
			ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);
			if (ifile.exists()) {
				ifile.setContents(inputStream, true, false, null);
			} else {
				ifile.create(inputStream, true, null);
			}
			inputStream.close();
		} catch (CoreException exception) {
			Logger.log(exception);
		} catch (IOException exception) {
			Logger.log(exception);
		}
		try {
			model = modelManager.getModelForEdit(ifile);
		} catch (CoreException exception) {
			Logger.log(exception);
		} catch (IOException exception) {
			Logger.log(exception);
		}

		// Runs even when the model is null because loading failed, so callers must check the
		// result.
		ModelAdapterFactoryRegistry.registerAdapterFactories(model);

		return model;
	}

	public IStructuredModel getNewModelForRead(IFile ifile) {
		IStructuredModel model = null;
		try {
			// Same as getNewModelForEdit: existing file content is replaced with zero bytes before
			// the model is loaded.
			byte[] outputbytes = new byte[0];
			ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);
			if (ifile.exists()) {
				ifile.setContents(inputStream, true, false, null);
			} else {
				ifile.create(inputStream, true, null);
			}
			inputStream.close();
		} catch (CoreException exception) {
			Logger.log(exception);
		} catch (IOException exception) {
			Logger.log(exception);
		}
		try {
			model = modelManager.getModelForRead(ifile);
		} catch (CoreException exception) {
			Logger.log(exception);
		} catch (IOException exception) {
			Logger.log(exception);
		}

		ModelAdapterFactoryRegistry.registerAdapterFactories(model);
		return model;
	}

	/**
	 * Return the model for the specified input.
	 * @param input
	 * @return
	 */
	public IDOMModel getModelForEdit(IFile input) {
		IDOMModel model = null;

		model = (IDOMModel) _getModel(input, false);

		ModelAdapterFactoryRegistry.registerAdapterFactories(model);

		return model;
	}

	/**
	 * Return the model for the specified input.
	 * @param input
	 * @return
	 */
	public IDOMModel getModelForRead(IFile input, boolean bCreate) {
		IDOMModel model = null;

		// The second argument true selects a read-only model; when none can be loaded and bCreate
		// is set, a fresh model is made and saved back to the file.
		model = (IDOMModel) _getModel(input, true);

		if (model == null && bCreate) {
			model = (IDOMModel) mmu.getNewModelForRead(input);
			if (model != null)
				saveModel(input, model);
		}

		ModelAdapterFactoryRegistry.registerAdapterFactories(model);

		return model;
	}

	/**
	 * Return the model for the specified input.
	 * @param input
	 * @return
	 */
	public IDOMModel getModelForRead(IFile input, boolean bCreate, boolean getOpenedModel) {
		IDOMModel model = null;

		// An already opened model is preferred so unsaved in-memory edits are seen; only then is
		// the file loaded, and with bCreate the file is emptied to build a new model.
		if (getOpenedModel) {
			model = (IDOMModel) modelManager.getExistingModelForRead(input);
		}

		if (model == null) {
			model = (IDOMModel) _getModel(input, true);
		}

		if (model == null && bCreate) {
			model = (IDOMModel) getNewModelForRead(input);
		}

		ModelAdapterFactoryRegistry.registerAdapterFactories(model);

		return model;
	}

	/**
	 * Return the model for the specified path like constant string path
	 * @param fullPath full path of resource.
	 * @return
	 */
	public IDOMModel getModelForRead(IPath fullPath) {
		IDOMModel model = null;

		if (mmu != null) {
			model = (IDOMModel) mmu.getModelForRead(fullPath);
		}

		return model;
	}

	/**
	 * Saves model to file
	 *
	 * @param file
	 * @param model
	 * @return false if the user cancelled the save after an encoding warning
	 */
	public boolean saveModel(IFile file, IDOMModel model) {
		OutputStream outStream = null;
		try {
			// The stream is sized to the document length as a first guess; it grows as needed.
			outStream = new ByteArrayOutputStream(model.getStructuredDocument().getLength());

			model.save(outStream);
			// try to "create" or "set contents/method" ... but which one
			// depends on existence.
			byte[] outputbytes = ((ByteArrayOutputStream) outStream).toByteArray();
			// The buffer is closed and nulled before writing, so the finally block does not close
			// it a second time.
			outStream.close();
			outStream = null;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);

			if (file.exists()) {
				file.setContents(inputStream, true, false, null);
			} else {
				file.create(inputStream, true, null);
			}
			inputStream.close();
		} catch (CoreException exception) {
			Logger.log(exception);
		} catch (MalformedOutputExceptionWithDetail exception) {
			// The first save failed on characters the encoding cannot hold; if the user accepts,
			// the save is repeated into the same stream and written to the file.
			boolean userOK = openUnconvertableCharactersWarningForSave(exception, file, null);
			if (userOK) {
				try {
					try {
						model.save(outStream);
					} catch (CoreException e) {
						Logger.log(e);
					}
					// try to "create" or "set contents/method" ... but which one
					// depends on existence.
					byte[] outputbytes = ((ByteArrayOutputStream) outStream).toByteArray();
					outStream.close();
					outStream = null;
					ByteArrayInputStream inputStream = new ByteArrayInputStream(outputbytes);
					if (file.exists()) {
						try {
							file.setContents(inputStream, true, false, null);
						} catch (CoreException e) {
							Logger.log(e);
						}
					} else {
						try {
							file.create(inputStream, true, null);
						} catch (CoreException e) {
							Logger.log(e);
						}
					}
					inputStream.close();
				} catch (IOException e) {
					Logger.log(e);
				}
			} else {
				try {
					if (outStream != null)
						outStream.close();
				} catch (IOException e) {
					Logger.log(e);
				}
				outStream = null;
				return false;
			}
		} catch (IOException exception) {
			Logger.log(exception);
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					// rethrow as runtime
					throw new RuntimeException(e);
				}
			}
		}
		return true;
	}

	/**
	 * Gets a model for the specified mode.
	 *
	 * @param input
	 * @param bReadOnly - read only model.
	 * @return
	 */
	private IStructuredModel _getModel(IFile input, boolean bReadOnly) {
		IStructuredModel model = null;
		try {
			if (bReadOnly) {
				model = modelManager.getModelForRead(input);
			} else {
				model = modelManager.getModelForEdit(input);
			}
		} catch (CoreException e) {
			Logger.log(e);
		} catch (IOException e) {
			Logger.log(e);
		}

		return model;
	}

	public static boolean addReadOnlyAdapter(IDOMModel model) {

		boolean ret = true;
		if (model == null)
			return false;

		IStructuredModel smodel = model;

		SSEUIPlugin plugin = SSEUIPlugin.getDefault();
		AdapterFactoryRegistry adapterRegistry = plugin.getAdapterFactoryRegistry();

		Iterator adapterList = adapterRegistry.getAdapterFactories();
		// Each provider is handled in its own try, so one failing provider is logged and reported
		// as false without stopping the rest.
		while (adapterList.hasNext()) {
			try {
				AdapterFactoryProvider provider = (AdapterFactoryProvider) adapterList.next();
				// Only read-only node adapters are added, and only for providers matching this
				// model's handler.
				if (provider instanceof ReadOnlyNodeAdapterFactoryProvider) {
					if (provider.isFor(smodel.getModelHandler()))
						provider.addAdapterFactories(smodel);
				}

			} catch (Exception e) {
				Logger.log(e);
				ret = false;
			}
		}
		return ret;
	}

	private boolean openUnconvertableCharactersWarningForSave(MalformedOutputExceptionWithDetail outputException, IFile file, Shell shell) {
		String title = _UI_Encoding_warning;
		if (file != null)
			title = NLS.bind(_UI_Encoding_warning_on_file, file.getName());
		String msg = NLS.bind(_UI_cannot_convert_some_characters, (new String[]{outputException.getAttemptedIANAEncoding(), Integer.toString(outputException.getCharPosition())}));
		ResizableMessageDialog warning = new ResizableMessageDialog(shell, title, null, msg, 3, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);
		int result = warning.open();
		// Index 0 is the OK button of the two buttons given above; Cancel or closing the dialog
		// returns false.
		if (result == 0)
			return true;
		return false;
	}

	/**
	 * Gets a src property.
	 *
	 * @param model
	 * @return String (Empty String if not supported)
	 */
	public static String getSRC(SiteComponent model) {
		String rtn = "";
		// PageModel is checked first, before the other page-like types.
		if (model instanceof PageModel) {// test pageModel first
			rtn = ((PageModel)model).getSRC();
		} else if (model instanceof SharedPageModel) {
			rtn = ((SharedPageModel)model).getSRC();
		} else if (model instanceof LinkModel) {
			rtn = ((LinkModel)model).getSRC();
		}

		return rtn;
	}

	/**
	 * Gets a id property.
	 *
	 * @param model
	 * @return String(Empty String if not supported)
	 */
	public static String getId(SiteComponent model) {
		String rtn = "";
		if (model instanceof PageModel) {// test pageModel first
			rtn = ((PageModel)model).getId();
		} else if (model instanceof LinkModel) {
			rtn = ((LinkModel)model).getId();
		} else if (model instanceof SharedPageModel) {
			rtn = ((SharedPageModel)model).getId();
		}
		return rtn;
	}

	/**
	 * Gets a servletUrl property.
	 *
	 * @param model
	 * @return String(Empty String if not supported)
	 */
	public static String getServletUrl(SiteComponent model) {
		String rtn = "";
		if (model instanceof PageModel) {
			rtn = ((PageModel)model).getServletUrl();
		}
		return rtn;
	}

	/**
	 * Gets a boolean of navigation property.
	 *
	 * @param model
	 * @return boolean(false if not supported)
	 */
	public static boolean getNavigation(SiteComponent model) {
		boolean rtn = false;
		if (model instanceof NavItemSiteComponent) {
			rtn = ((NavItemSiteComponent)model).getNavigation();
		}
		return rtn;
	}

	/**
	 * Sets a boolean property of navigation.
	 *
	 * @param model
	 * @param set
	 */
	public static void setNavigation(SiteComponent model, boolean set) {
		if (model instanceof NavItemSiteComponent) {
			((NavItemSiteComponent)model).setNavigation(set);
		}
	}

	/**
	 * Gets a boolean of sitemap property.
	 *
	 * @param model
	 * @return boolean(false if not supported)
	 */
	public static boolean getSiteMap(SiteComponent model) {
		boolean rtn = false;
		if (model instanceof NavItemSiteComponent) {
			rtn = ((NavItemSiteComponent)model).getSiteMap();
		}
		return rtn;
	}

	/**
	 * Sets a boolean property of sitemap.
	 *
	 * @param model
	 * @param set
	 */
	public static void setSiteMap(SiteComponent model, boolean set) {
		if (model instanceof NavItemSiteComponent) {
			((NavItemSiteComponent)model).setSiteMap(set);
		}
	}

	/**
	 * Gets a title property.
	 *
	 * @param model
	 * @return String(Empty String if not supported)
	 */
	public static String getTitle(SiteComponent model) {
		String rtn = "";
		if (model instanceof NavItemSiteComponent) {
			rtn = ((NavItemSiteComponent)model).getTitle();
		} else if (model instanceof WebprojectModel) {
			// A web project has no title, so its SRC value is shown as the title.
			rtn = ((WebprojectModel)model).getSRC();
		}
		return rtn;
	}

	/**
	 * Returns whether the component has an author property.
	 */
	public static boolean hasAuthorProperty(SiteComponent model) {
		// Only pages and sites carry an author; getAuthor returns "" for all others.
		if (!(model instanceof PageModel) && !(model instanceof SiteModel)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets a author property.
	 *
	 * @param model
	 * @return String(Empty String if not supported)
	 */
	public static String getAuthor(SiteComponent model) {
		String rtn = "";
		if (model instanceof PageModel) {
			rtn = ((PageModel)model).getAuthor();
		} else if (model instanceof SiteModel) {
			rtn = ((SiteModel)model).getAuthor();
		}

		return rtn;
	}

	/**
	 * Gets the document status property.
	 */
	public static String getStatus(SiteComponent model) {
		String rtn = "";
		if (model instanceof PageModel) {
			rtn = ((PageModel)model).getDocStatus();
		}
		return rtn;
	}

	/**
	 * Sets a id property.
	 *
	 * @param model
	 * @param id
	 */
	public static void setId(SiteComponent model, int id) {
		// Other component types are ignored without error.
		if (model instanceof PageModel) {
			((PageModel)model).setId(String.valueOf(id));
		} else if (model instanceof LinkModel) {
			((LinkModel)model).setId(String.valueOf(id));
		} else if (model instanceof SharedPageModel) {
			((SharedPageModel)model).setId(String.valueOf(id));
		}
	}

	/**
	 * Gets a model manager
	 *
	 * @return 
	 */
	public static IModelManager getModelManager() {
		IModelManager mm = StructuredModelManager.getModelManager();
		return mm;
	}

	////////////// members of SiteModelUtil
	private IModelManager modelManager = null;
	private ModelManagerUtil mmu = null;
	private Shell shell = null;
	private String _UI_Encoding_warning = ResourceHandler._UI_UTIL_Encoding_warning_1;
	private String _UI_Encoding_warning_on_file = ResourceHandler._UI_UTIL_Encoding_warning_on_saving__0__2;
	private String _UI_cannot_convert_some_characters = ResourceHandler._UI_UTIL_The_encoding___0___cannot_convert_some_characters__such_as_the_one_in_position__1____1;
}
