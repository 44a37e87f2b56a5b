package com.ibm.etools.struts.strutsconfig.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsArtifactEdit;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * Reads the struts-config files of one module (they make one configuration at run time) for the
 * checks that span files: a key used by parts of one kind in more than one place, and more than one
 * default (unknown="true") action mapping. Each file's model is loaded once, on first need, and
 * released by releaseAllModels.
 */
public class ModelReaderForStrutsConfigValidation {
	private final IFile[] files;
	private final Map<IFile, StrutsValidationEditModelHolder> holders = new LinkedHashMap<IFile, StrutsValidationEditModelHolder>();

	public ModelReaderForStrutsConfigValidation(IFile[] files) {
		this.files = files == null ? new IFile[0] : files;
	}

	private StrutsConfig configOf(IFile file) {
		StrutsValidationEditModelHolder holder = holders.get(file);
		if (holder == null) {
			holder = new StrutsValidationEditModelHolder(file);
			holders.put(file, holder);
		}
		StrutsArtifactEdit edit = holder.getStrutsArtifactEdit();
		return edit == null ? null : edit.getStrutsConfig();
	}

	/** How many top-level parts of the part's kind in the module's files have the part's key. */
	private int countKey(EObject part) {
		String key = StrutsConfigPartsUtil.getUniqueName(part);
		if (key == null)
			return 0;
		int n = 0;
		for (IFile f : files) {
			StrutsConfig sc = configOf(f);
			if (sc == null)
				continue;
			for (Iterator i = sc.eAllContents(); i.hasNext();) {
				EObject o = (EObject) i.next();
				if (o.eClass() == part.eClass() && o.eContainer() instanceof StrutsConfig && key.equals(StrutsConfigPartsUtil.getUniqueName(o)))
					n++;
			}
		}
		return n;
	}

	/** Whether the module's files hold the key of this top-level part (form bean, action mapping ...) more than once, the part included. */
	public boolean hasDuplicate(EObject part) {
		return part != null && part.eContainer() instanceof StrutsConfig && countKey(part) > 1;
	}

	public boolean hasDuplicateActionMapping(EObject actionMapping) {
		return hasDuplicate(actionMapping);
	}

	/** Whether the module has more than one default (unknown) action mapping. */
	public boolean hasDuplicateDefaultActionMapping() {
		int n = 0;
		for (IFile f : files)
			n += defaults(f).size();
		return n > 1;
	}

	public ArrayList<ActionMapping> getDefaultActionMappingsForFile(IFile file) {
		return defaults(file);
	}

	private ArrayList<ActionMapping> defaults(IFile file) {
		ArrayList<ActionMapping> result = new ArrayList<ActionMapping>();
		StrutsConfig sc = file == null ? null : configOf(file);
		if (sc != null)
			for (ActionMapping am : sc.getActionMappings())
				if (am.isDefault())
					result.add(am);
		return result;
	}

	public void releaseAllModels() {
		for (StrutsValidationEditModelHolder h : holders.values())
			h.releaseModel();
		holders.clear();
	}
}
