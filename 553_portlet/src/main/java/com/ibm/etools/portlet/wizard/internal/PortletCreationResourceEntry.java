package com.ibm.etools.portlet.wizard.internal;

/**
 * A PortletCreationResourceEntry specifies the names of the source resource
 * file and the corresponding target resource file and their content.
 * A PortletCreationResourceEntry entry can reference an IPortletResourceTemplate
 * so that the output of the 'template' can be used to generate the content of the file.
 * 
 */
public class PortletCreationResourceEntry {
	/**
	 * Either this path or sourceContentTemplate supplies the content; a template is used in place
	 * of copying this file.
	 */
	private String sourceFilePath;
	
	private String targetFilePath;
	
	private IPortletResourceTemplate sourceContentTemplate;
	
	/**
	 * Fixed at construction; there is no setter.
	 */
	private boolean javaSource ;
	private boolean revealOnFinish;
	
	public PortletCreationResourceEntry(boolean isJavaSource){
		javaSource = isJavaSource;
	}

	/**
	 * @return the source file name. May be null.
	 */
	public String getSourceFilePath() {
		return sourceFilePath;
	}

	/**
	 * @param sourceFilePath the source file name to set. May be
	 * null if content should be generated using an IPortletResourceTemplate.
	 */
	public void setSourceFilePath(String sourceFilePath) {
		this.sourceFilePath = sourceFilePath;
	}

	/**
	 * @return the java source template used to generate the source content.
	 * May be null, in which case the file will be copied from the source file
	 * identified via getSourceFilePath().
	 */
	public IPortletResourceTemplate getSourceContentTemplate() {
		return sourceContentTemplate;
	}

	/**
	 * @param sourceContentTemplate
	 * the java source template used to generate the source content.
	 * May be null, in which case the file will be copied from the source file
	 * identified via setSourceFilePath().
	 */
	public void setSourceContentTemplate(
			IPortletResourceTemplate sourceContentTemplate) {
		this.sourceContentTemplate = sourceContentTemplate;
	}

	/**
	 * @return the target file name. Must be a valid target path within a
	 * standalone WAR project structure.
	 */
	public String getTargetFilePath() {
		return targetFilePath;
	}

	/**
	 * @param targetFilePath the target file name to set. Must be a valid
	 * target path within a standalone WAR project structure.
	 */
	public void setTargetFilePath(String targetFilePath) {
		this.targetFilePath = targetFilePath;
	}
	
	/**
	 * @return a boolean indicating is this is a java source file.
	 */
	public boolean isJavaSource(){
		return javaSource;
	}

	public boolean isRevealOnFinish() {
		return revealOnFinish;
	}

	public void setRevealOnFinish(boolean revealOnFinish) {
		this.revealOnFinish = revealOnFinish;
	}	
}
