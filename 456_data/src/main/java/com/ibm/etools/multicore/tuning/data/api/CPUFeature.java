package com.ibm.etools.multicore.tuning.data.api;

/**
 * Instances of this class represent a feature of a processor. The 
 * features that are currently supported are vector (VMX/VSX), hardware prefetch streams, 
 * symmetric multithreading and width.
 */
public class CPUFeature {
	/**
	 * Features compare by name, and the value is the capability amount, such as a bit width or a
	 * stream count.
	 */
	String name;
	Double value;
	public final static CPUFeature VMX=new CPUFeature(CPUFeatureType.Vector, 32.0);
	public final static CPUFeature VSX=new CPUFeature(CPUFeatureType.Vector, 64.0);
	public final static CPUFeature HardwarePrefetchStreams8=new CPUFeature(CPUFeatureType.HardwarePrefecthStreams, 8.0);
	public final static CPUFeature HardwarePrefetchStreams12=new CPUFeature(CPUFeatureType.HardwarePrefecthStreams, 12.0);
	public final static CPUFeature HardwarePrefetchStreams16=new CPUFeature(CPUFeatureType.HardwarePrefecthStreams, 16.0);
	public final static CPUFeature SMT2=new CPUFeature(CPUFeatureType.SymmetricMultiProcessing, 2.0);
	public final static CPUFeature SMT4=new CPUFeature(CPUFeatureType.SymmetricMultiProcessing, 4.0);
	public final static CPUFeature WIDTH32=new CPUFeature(CPUFeatureType.Width, 32.0);
	public final static CPUFeature WIDTH64=new CPUFeature(CPUFeatureType.Width, 64.0);

	/**
	 * Private, so the public constants are the only instances.
	 */
	private CPUFeature(String featureName, Double value) {
		this.name=featureName;
		this.value=value;
	}
	public String getFeatureName(){
		return name;
	}
	public Double getFeatureValue(){
		return value;
	}	
	
	/**
	 * 
	 * @param   cpuFeature			The CPU Feature that will be compared to this object
	 * @return	boolean				Returns true if this CPU feature satisfies the requirements of the cpuFeature object.
	 * 								If the names do not match false will be returned at once. If the value of this
	 * 								CPU feature is less than the value of the cpuFeature false will be returned as well.
	 * 								True will otherwise be returned.
	 */
	public boolean getSatisfies(CPUFeature cpuFeature){
		// Throws NullPointerException if cpuFeature or its value is null. Value auto-unboxing also
		// means a null value on either side fails here.
		if (!this.name.equals(cpuFeature.getFeatureName())){
			return false;
		}
		// Greater or equal satisfies the requirement, so VSX (64) satisfies VMX (32) because both
		// are type Vector.
		if (this.value<cpuFeature.getFeatureValue()){
			return false;
		}
		return true;
	}
}
