package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.WebSetting;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Container for WebSettings
 */
public class WebSettingContainer
{
	private AnnotationContainer _annotationContainer;
	
	public WebSettingContainer()
	{
		super();
	}
	
	public WebSettingContainer(AnnotationContainer container)
	{
		super();
		_annotationContainer = container;		
	}
	
	/**
	 * Get WebSetting (either valid or invalid) for the given WebSettingType
	 * @return WebSetting of the give type (null if not found)
	 */
	public WebSetting getWebSetting(WebSettingType type)
	{		
		// Throws if the container was built with the no-argument constructor, because the
		// annotation container is never set.
		Iterator iterator = _annotationContainer.getAnnotations().iterator();
		WebSetting result = null;

		while (iterator.hasNext())
		{
			Annotation annotation = (Annotation) iterator.next();
			
			if (annotation instanceof WebSetting
						&& type == ((WebSetting)annotation).getWebSettingType())
			{
				// When several settings share a type, the one with the lowest error level value is
				// returned; on a tie, the first one wins.
				if (result == null)
				{
					result = (WebSetting) annotation;
				}
				if (result != null
						&& (((WebSetting)annotation).getErrorLevel().getValue() < result.getErrorLevel().getValue()))
				{
					result = (WebSetting) annotation;
				}
			}
		}
		return result;
	}

	
	/**
	 * Get Valid WebSetting for this container for the given WebSettingType
	 * @return associated Valid WebSetting (null if not found)
	 */
	public WebSetting getValidWebSetting(WebSettingType type)
	{
		WebSetting result = getWebSetting(type);
		if (result != null){
			// A setting at error level is not valid, so null is returned instead.
			if (result.getErrorLevel() == AnnotationErrorLevel.ERROR_LITERAL){
				result = null;
			}
		}
		return result;
	}

	/**
	 * Get Valid WebSetting for this container for the given WebSettingType
	 * @return associated Valid WebSetting (null if not found)
	 */
	public WebSetting getValidWebSetting(int type)
	{
		// Converts the int to the enum with WebSettingType.get; a value it does not map may give
		// null, and then no setting matches.
		return getValidWebSetting(WebSettingType.get(type));
	}

	/**
	 * Get WebSetting (either valid or invalid) for the given WebSettingType
	 * @return associated WebSetting (null if not found)
	 */
	public WebSetting getWebSetting(int type)
	{
		return getWebSetting(WebSettingType.get(type));
	}

	/**
	 * Get List of WebSettings (valid or invalid) for this container
	 * @return List of WebSettings
	 */
	public List getWebSettings()
	{
		List webSettings = new ArrayList();
		Iterator iterator = _annotationContainer.getAnnotations().iterator();

		while (iterator.hasNext())
		{
			Annotation annotation = (Annotation) iterator.next();
			
			if (annotation instanceof WebSetting)

			{
				webSettings.add(annotation);
			}
		}
		return webSettings;
	}
	
	/**
	 * Get List of Valid WebSettings for this container
	 * @return List of Valid WebSettings
	 */
	public List getValidWebSettings()
	{
		List webSettings = new ArrayList();
		Iterator iterator = _annotationContainer.getAnnotations().iterator();

		while (iterator.hasNext())
		{
			Annotation annotation = (Annotation) iterator.next();

			if (annotation instanceof WebSetting)
			{
				if (annotation.getErrorLevel() != AnnotationErrorLevel.ERROR_LITERAL)
				{
					webSettings.add(annotation);
				}
			}
		}
		return webSettings;
	}
	
    /**
	 * Connect to source without persisting any changes
     * @param newWebSetting to be connected
     */
    public void connectToSource(WebSetting newWebSetting) {
        _annotationContainer.connectToSource(newWebSetting,
				_annotationContainer.getModel().getCcsid());
    }
    
	/**
	 * Get Annotations (both valid and invalid) for this container
	 * @return List of Annotations
	 */
	public List getAnnotations()
	{
		return _annotationContainer.getAnnotations();
	}

	/**
	 * Get Valid Annotations for this container
	 * @return List of Valid Annotations
	 */
	public List getValidAnnotations()
	{
		// Works on a copy, so removals do not change the container's own list.
		List annotations = new ArrayList(getAnnotations());
		
		//Get rid of invalid annotations from this list
		for (int i=0; i<annotations.size(); i++)
		{
			if (((Annotation)annotations.get(i)).getErrorLevel() == AnnotationErrorLevel.ERROR_LITERAL){
				annotations.remove(i);
				//Stay on this index, the next annotation moved into it
				i--;
			}
		}
		return annotations;
	}
	
}
