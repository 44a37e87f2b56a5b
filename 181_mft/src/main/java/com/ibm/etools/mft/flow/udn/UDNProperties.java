/*
 * Holds the palette display name, tooltip and remaining entries of a user-defined node flow, read
 * from the properties file beside the flow. The constructor loads the flow model and that file,
 * and the setters change the fields. saveFlow rewrites the flow so its short description points at
 * the tooltip key. saveFlowProperties writes the fields back to the properties file.
 */
package com.ibm.etools.mft.flow.udn;

import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.UDNExtension;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.model.EmptyFlowGenerator;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class UDNProperties {

	

	/**
	 * Key of the tooltip entry in the properties file, also used as the translatable key of the
	 * flow's short description.
	 */
	public static final String PALETTE_TOOLTIP = "paletteToolTip"; //$NON-NLS-1$

	private IFile flowFile;
	private String toolTip = null;

	private String displayName;
	
	/**
	 * Entries of the properties file other than the display name and tooltip keys, which load
	 * removes.
	 */
	private Properties otherProperties = new Properties();

	public UDNProperties(IFile flowFile) {
		this.flowFile = flowFile;
		this.otherProperties = new Properties();
		// A load failure goes to UDNUtils.handleError rather than being thrown, so fields not yet
		// set keep their defaults.
		try{
			//Load any existing properties
			load();
		}catch(Exception ex){
			UDNUtils.handleError(ex);
		}
	}

	private void load() throws Exception{
		String nodeName = UDNUtils.getNodeName(flowFile);
		FCMComposite composite = getComposite();

		if (composite == null)
			return;
		// get the shortDescription
		AbstractString str = composite.getShortDescription();
		if (str != null) {
			toolTip = str.getStringValue();

		}
		InputStream is = getFlowPropertiesInputStream();
		if(is!=null){
			otherProperties.load(is);
			is.close();
		}
		
		// Both values fall back to the node name when the file or key is missing; the tooltip read
		// here replaces the one taken from the short description.
		displayName = otherProperties.getProperty(getDisplayNameKey(), nodeName);
		
		toolTip = otherProperties.getProperty(PALETTE_TOOLTIP, nodeName);
		
		// Removed so that saving writes these two keys from the fields instead.
		otherProperties.remove(getDisplayNameKey());
		otherProperties.remove(PALETTE_TOOLTIP);
	}

	private InputStream getFlowPropertiesInputStream()throws CoreException{
		// Same project-relative path as the flow with the extension replaced, e.g.
		// flows/MyNode.msgflow gives flows/MyNode.properties.
		IFile flowPropsFile = flowFile.getProject().getFile(flowFile.getProjectRelativePath().removeFileExtension().addFileExtension("properties"));
		if(flowPropsFile.exists())
			return flowPropsFile.getContents();
		return null;
	}
	
	
	public void saveFlow() throws Exception {
		String pluginId = UDNUtils.getPluginId(flowFile.getProject());
		FCMComposite composite = getComposite();
		if (composite == null)
			return;

		UDNUtils.waitForAutoAndManualBuild();
		if (composite == null)
			return;

		if (toolTip == null) {
			composite.setShortDescription(null);
		} else {
			TranslatableString descString = UtilityFactory.eINSTANCE.createTranslatableString();
			// The bundle is the flow's path without extension, so the tooltip text is found under
			// paletteToolTip in the sibling properties file.
			descString.setBundleName(flowFile.getProjectRelativePath().removeFileExtension().toString());
			descString.setKey(PALETTE_TOOLTIP);
			descString.setPluginId(pluginId);
			composite.setShortDescription(descString);
		}
		UDNExtension udnExt = null;

		for (Object elem : composite.getFlowExtension()) {
			if (elem instanceof UDNExtension) {
				udnExt = (UDNExtension) elem;
				break;
			}
		}

		// Reuses the first existing UDN extension, otherwise adds one marked as a UDN node.
		if (udnExt == null) {
			udnExt = EflowFactory.eINSTANCE.createUDNExtension();
			udnExt.setUdnNode(true);
			composite.getFlowExtension().add(udnExt);
		}

		// And now save it out
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Map<String,Integer> saveOptions = new HashMap<String, Integer>();
		Integer width = new Integer(500);
		saveOptions.put("LINE_WIDTH", width); //$NON-NLS-1$

		composite.eResource().save(baos, saveOptions);
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		// The serialized model replaces the file contents without force, keeping local history.
		flowFile.setContents(bais, false, true, new NullProgressMonitor());
	}

	
	public synchronized void saveFlowProperties() {

		// Leftover entries become defaults of the new Properties, and the two managed keys are set
		// on top.
		Properties props = new Properties(otherProperties);
		
		props.setProperty(getDisplayNameKey(), UDNUtils.getText(displayName));
		props.setProperty(PALETTE_TOOLTIP, UDNUtils.getText(toolTip));

		String header = MsgFlowStrings.msgGenerated + "\n" + MsgFlowStrings.msgPropUsage + "\n" + "#" + MsgFlowStrings.msgBePreserved; //$NON-NLS-1$ //$NON-NLS-2$
		
		PropertiesFileHelper.writeProperties(props, flowFile.getProject().getFile(flowFile.getProjectRelativePath().removeFileExtension().addFileExtension("properties")), new NullProgressMonitor(), header); //$NON-NLS-1$
	}

	private String getDisplayNameKey() {
		// Flow file name without extension, e.g. MyNode for flows/MyNode.msgflow.
		return flowFile.getProjectRelativePath().removeFileExtension().lastSegment();
	}

	
	protected FCMComposite getComposite() throws Exception {
		FCMComposite composite = null;
		Resource resource;
		if ((flowFile != null) && flowFile.exists()) {
			ResourceSet set = MOF.createResourceSet(flowFile);
			resource = null;
			// A file with no bytes available is treated as empty and given a generated empty flow
			// instead of being parsed.
			if (flowFile.getContents().available() == 0) {
				// empty file, generate a new resource
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				EmptyFlowGenerator generator = new EmptyFlowGenerator(flowFile.getProjectRelativePath()
						.removeFileExtension().toString(), flowFile);
				resource = generator.generate(set, bos);

			} else {
				// existing file, load resource
				URI emfURI = URI.createPlatformResourceURI(flowFile.getFullPath().toString());
				try {
					resource = set.getResource(emfURI, true);
				} catch (Exception e) {
					UDNUtils.handleError(e);
				}
			}
			composite = MOF.getFCMComposite(resource);
		}
		return composite;
	}


	

	public void setTooltip(String tooltip) {
		this.toolTip = tooltip;

	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	
	public String getDisplayName() {
		return this.displayName;
	}

	
	//Return properties that we didn't explicitly load out of the file
	public Properties getOtherProperties() {
		// Returns the live object, whose entries saveFlowProperties uses as defaults.
		return otherProperties;
	}

	
	public String getToolTip() {
		
		return toolTip;
	}

	public void setOtherProperties(Properties props) {
		this.otherProperties = props;
	}

}
