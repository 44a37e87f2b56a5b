package com.ibm.etools.multicore.tuning.data.stream.api;

import java.util.Map;

/**
 * Interface implemented by classes that provide stream attributes.
 */
public interface IStreamAttributes
{
	/**
	 * Gets a map of all stream attributes.
	 *
	 * @return An immutable, non-{@code null}, possibly empty map containing the stream attributes.
	 */
	public Map<String, String> getStreamAttributes();

	/**
	 * Gets a stream attribute value.
	 *
	 * @param key The attribute key or {@code null}.
	 *
	 * @return The attribute value, or {@code null} if none is set for the specified key.
	 */
	public String getStreamAttribute(String key);
}
