package com.ibm.etools.ocm.model;

/**
 * A width and height pair with public, mutable fields. Both start at 0 when the default
 * constructor is used.
 */
public class Dimension {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	
	// Attributes
	/*****************************************
	 * The width.
	 *****************************************
	 */
	public int width = 0;

	/*****************************************
	 * The height.
	 *****************************************
	 */
	public int height = 0;
	/*****************************************
	 * Dimension
	 *****************************************
	 * Default constructor.
	 *****************************************
	 */
	public Dimension() {
	}
	
	/*****************************************
	 * Dimension
	 *****************************************
	 * Constructor that accepts the width and
	 * height.
	 *****************************************
	 * @param width
	 * @param height
	 */
	public Dimension(int width, int height){
		this.width = width;
		this.height = height;
	}
	
	/*****************************************
	 * toString
	 *****************************************
	 * Convert dimension to string format of
	 * "width,height"
	 *****************************************
	 * @return
	 */
	public String toString(){
		// Produces "width,height" with no spaces, for example "3,5". Negative values keep their
		// sign, so the result can be "-2,4".
		StringBuffer buffer = new StringBuffer(20);
        buffer.append(width);
        buffer.append(',');
        buffer.append(height);
        return buffer.toString();
	}
	
	/*****************************************
	 * equals
	 *****************************************
	 * Compare two objects.
	 * True if dimensions are the same and 
	 * obj is instance of Dimension, else
	 * False.
	 *****************************************
	 * @param obj
	 * @return
	 */
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test and returns false. A subclass instance can
		// equal a plain Dimension if both fields match.
		if (obj instanceof Dimension)
		{
			Dimension d = (Dimension) obj;
			return d.width == width && d.height == height;
		}
		else
		{
			return false;
		}
	}
	
	public int hashcode(){
		// XOR keeps equal dimensions on equal hashes. Swapped values also collide: both 3,5 and
		// 5,3 give 3^5 = 6. Any square gives 0.
		return width ^ height;
	}
	
	// Keeps hashing consistent with equals.
	public int hashCode(){
		// Overrides Object.hashCode by delegating to the lowercase method, so hash-based
		// collections agree with equals. A subclass that overrides hashcode() changes this result
		// too.
		return hashcode();
	}
	
}
