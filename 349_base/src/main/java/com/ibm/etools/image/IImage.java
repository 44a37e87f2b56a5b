package com.ibm.etools.image;

/**
 * The image: the handles of the workspace resources and of the models in them.
 */
public interface IImage {
	/** The handle for a workspace resource, component or model element, or null if no factory makes one. */
	IHandle getHandle(Object element);

	/** The descendants of the context's handles (of the whole image when the context is null) whose type the filter lets through, sorted by name. */
	IHandle[] getHandles(IImageContext context, IHandleTypeFilter filter);

	IImageContext createImageContext(IHandle[] handles);

	/** Lets the reader read this image. */
	void accept(IImageReader reader);

	void addImageListener(IImageListener listener);

	void removeImageListener(IImageListener listener);
}
