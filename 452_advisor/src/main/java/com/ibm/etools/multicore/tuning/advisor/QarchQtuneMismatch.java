package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.Attribute;
import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.advisor.nl.Messages;
import com.ibm.etools.multicore.tuning.data.api.CPUType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QarchQtuneMismatch -- an attribute for analyzing mismatch
 * between a runtime host and the toolchain architecture and 
 * tuning results.
 *
 */
public class QarchQtuneMismatch extends Attribute {
	
	/**
	 * Older architectures get lower numbers, so comparing two entries tells which CPU model is
	 * newer. A model name missing from this map gives null on lookup, and every comparison below
	 * is then skipped.
	 */
	private static final HashMap<String,Integer> archOrdering = new HashMap();
	static {
		archOrdering.put("PPC",     new Integer(0));
		archOrdering.put("PPC64",   new Integer(1));
		archOrdering.put("POWER5",  new Integer(2));
		archOrdering.put("POWER6",  new Integer(3));
		archOrdering.put("POWER7",  new Integer(4));
	}
	
	/**
	 * Must match a key in archOrdering and a name CPUType.getCPUType accepts. Changing it moves
	 * what "BALANCED" resolves to.
	 */
	private static final String latestPlatform = "POWER7";

	/**
	 * Performs a test of the runtime architecture vs. the toolchain architecture and
	 * tuning assumptions.
	 *
	 * @param  - qo, the IQueryObject to be analyze.
	 * @param  - licf, the LogicInferenceConfidenceFactor to be filled in.
	 * @param  - inferenceEngineContext, a ConcurrentHashMap<String, Object> 
	 *           that contains relevant context information to the inference engine. 
	 * @param  - queryObjectContext, a HashMap<String, Object> 
	 *           that contains relevant context information relevant to the 
	 *           IQueryObject.
	 * 
	 * @return a double containing the confidence factor for the result of the test.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public double attribute_test(IQueryObject qo, LogicInferenceConfidenceFactor licf,
			ConcurrentHashMap<String, Object> inferenceEngineContext,
			HashMap<String, Object> queryObjectContext)
	{
		// Stays 0.0 when the query object does not apply, either model is missing, or no mismatch
		// is found.
		double result = 0.0;

		if ((qo != null) && 
				(qo instanceof QarchQtuneQueryObjectWrapper))
		{
			QarchQtuneQueryObjectWrapper qow = (QarchQtuneQueryObjectWrapper) qo;
			IDataModel runtimeDataModel = qow.getRuntimeModel();
			IDataModel buildDataModel = qow.getBuildModel();
			
			// Both models must be host models before the casts below. Otherwise the test gives up
			// with confidence 0.0 and writes nothing into queryObjectContext.
			if (runtimeDataModel == null ||
					(runtimeDataModel instanceof IHostModel == false) ||
					(buildDataModel == null) ||
					(buildDataModel instanceof IHostModel == false))
			{
				return result;   // Unexpected - both should be present and correct.
			}

			IHostModel runtimeHostModel = (IHostModel) runtimeDataModel;
			IHostModel buildHostModel = (IHostModel) buildDataModel;
			
			// The runtime model must carry the runtime role and the build model the build role. A
			// swapped or role-less pair is not tested.
			if (runtimeHostModel.getHostRoles().contains(IHostModel.HostRole.HOST_ROLE_RUNTIME) == false ||
					buildHostModel.getHostRoles().contains(IHostModel.HostRole.HOST_ROLE_BUILD) == false)
			{
				return result;
			}
			
			String runtimeHostName = runtimeHostModel.getHostName();
			CPUType runtimeHostCPUType = runtimeHostModel.getHostCPUType();
			// The CPU type is needed for the model name and the ordering lookup. Without it
			// nothing can be compared, so 0.0 is returned and the context is left untouched.
			if (runtimeHostCPUType == null) {
				return result;
			}
			String runtimeHostCPUModelName = runtimeHostCPUType.getCPUModelName();
			String buildHostName = buildHostModel.getHostName();
			CPUType buildHostCPUType = buildHostModel.getHostCPUType();
			if (buildHostCPUType == null) {
				return result;
			}
			String buildHostCPUModelName = buildHostCPUType.getCPUModelName(); 
			
			String minPlatformDescription = qow.getMinPlatform();  // this could be "AUTO"
			String idealPlatformDescription = qow.getIdealPlatform();  // this could be "AUTO" or "BALANCED"
			
			// Attempt to convert these to CPUTypes.
			// Deal with "AUTO" and "BALANCED" if needed
			CPUType minPlatform = null;
			// A null description leaves the platform unknown, which skips the checks that need it.
			if (minPlatformDescription != null) {
				// "AUTO" takes the build host's CPU. The description then shows the resolved name,
				// e.g. "AUTO(POWER6)".
				if (minPlatformDescription == "AUTO") {
					minPlatform = buildHostCPUType;
					minPlatformDescription += "(" + buildHostCPUModelName + ")";
				} else {
					// Any other text is looked up by name. The platform stays null when getCPUType
					// finds no match, and the label becomes the unknown message.
					minPlatform = CPUType.getCPUType(minPlatformDescription);
				}
			}
			CPUType idealPlatform = null;
			if (idealPlatformDescription != null) {
				if (idealPlatformDescription == "AUTO") {
					idealPlatform = buildHostCPUType;
					idealPlatformDescription += "(" + buildHostCPUModelName + ")";
				} else if (idealPlatformDescription == "BALANCED") {
					// "BALANCED" resolves to latestPlatform, so it is displayed as
					// "BALANCED(POWER7)".
					idealPlatform = CPUType.getCPUType(latestPlatform);
					idealPlatformDescription += "(" + idealPlatform.getCPUModelName() + ")";
				} else {
					idealPlatform = CPUType.getCPUType(idealPlatformDescription);
				}
			}
			
			// The context information to be used by BRMS is set
			// in the queryObjectContext.
			queryObjectContext.put("runtimeHostName",runtimeHostName);
			// These keys are read when the recommendation text is bound. They are set before any
			// check, so they exist even when no mismatch is found.
			queryObjectContext.put("runtimeHostCPUType",runtimeHostCPUModelName);
			queryObjectContext.put("buildHostName",buildHostName);
			queryObjectContext.put("buildHostCPUType",buildHostCPUModelName);
			queryObjectContext.put("minPlatform", (minPlatform == null) ? 
					Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Unknown : minPlatformDescription);
			queryObjectContext.put("idealPlatform", (idealPlatform == null) ?
					Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Unknown : idealPlatformDescription);
			
			// Build up the recommendations and explanations as we go, marking the strength and position of anything
			// we find.
			String recommendations = "";  // recommendations
			String explanations = "";  // explanations

			// Null when a model name is outside archOrdering; the build/runtime comparison then
			// does nothing.
			Integer buildHostCPUTypeOrdering = archOrdering.get(buildHostCPUType.getCPUModelName());
			Integer runtimeHostCPUTypeOrdering = archOrdering.get(runtimeHostCPUType.getCPUModelName());
			// Example: build host POWER7 (4) with runtime host POWER5 (2) gives 4 > 2, so the
			// build-newer finding is recorded with confidence 0.5.
			if ((buildHostCPUTypeOrdering != null) && (runtimeHostCPUTypeOrdering != null) &&
					(buildHostCPUTypeOrdering.intValue() > runtimeHostCPUTypeOrdering.intValue()))
			{
				// Buildhost Arch is Newer than Runtimehost.
				recommendations += Messages.bind(Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Recommend_Buildhost_Newer_Than_Runtimehost,
						new String[]{buildHostName, buildHostCPUModelName, runtimeHostName, runtimeHostCPUModelName});
				explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Explain_Buildhost_Newer_Than_Runtimehost;
				result = 0.5;   
			}
			
		    // Now check minPlatform and idealPlatform vs Runtimehost.
			if (minPlatform != null && idealPlatform == null) {
				// Only minPlatform is known.
				Integer minPlatformOrdering = archOrdering.get(minPlatform.getCPUModelName());
				// The runtime host is below the declared minimum, e.g. minimum POWER6 (3) with
				// runtime POWER5 (2).
				if ((minPlatformOrdering != null) && (runtimeHostCPUTypeOrdering != null) &&
						(minPlatformOrdering.intValue() > runtimeHostCPUTypeOrdering.intValue()))
				{
					// RuntimeHost is *Older than* MinPlatform
					recommendations += Messages.bind(Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Recommend_Runtimehost_Older_Than_MinPlatform,
							new String[]{runtimeHostName, runtimeHostCPUModelName, minPlatformDescription});
					explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Explain_Runtimehost_Older_Than_MinPlatform;
					// Overwrites, not adds to, the 0.5 from the build host check. The last
					// matching finding sets the returned confidence.
					result = 0.7;  // TODO sort out relative strength.						
				}
			}
			else if (minPlatform == null && idealPlatform != null) {
				// Only idealPlatform is known.
				Integer idealPlatformOrdering = archOrdering.get(idealPlatform.getCPUModelName());
				// Here the direction is reversed: a runtime host newer than the ideal target, e.g.
				// runtime POWER7 (4) with ideal POWER6 (3).
				if ((idealPlatformOrdering != null) && (runtimeHostCPUTypeOrdering != null) &&
						(runtimeHostCPUTypeOrdering.intValue() > idealPlatformOrdering.intValue()))
				{
					// RuntimeHost is *Newer than* IdealPlatform
					recommendations += Messages.bind(Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Recommend_Runtimehost_Newer_Than_IdealPlatform,
							new String[]{runtimeHostName, runtimeHostCPUModelName, idealPlatformDescription});
					explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Explain_Runtimehost_Newer_Than_IdealPlatform;
					result = 0.6;  // relative strength==0.6
				}
			}
			else if (minPlatform == null && idealPlatform == null) {
				// No assumptions to test.
			}
			else {  
				// Both minPlatform and idealPlatform are known.
				Integer minPlatformOrdering = archOrdering.get(minPlatform.getCPUModelName());
				// With both settings known, each check runs on its own. Both can fire, and the
				// text from each is appended.
				if ((minPlatformOrdering != null) && (runtimeHostCPUTypeOrdering != null) &&
						(minPlatformOrdering.intValue() > runtimeHostCPUTypeOrdering.intValue()))
				{
					// RuntimeHost is *Older than* MinPlatform
					recommendations += Messages.bind(Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Recommend_Runtimehost_Older_Than_MinPlatform,
							new String[]{runtimeHostName, runtimeHostCPUModelName, minPlatformDescription});
					explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Explain_Runtimehost_Older_Than_MinPlatform;
					// Confidence is higher than in the single-setting branch (0.7).
					result = 0.8;  // TODO sort out relative strength.						
				}
				Integer idealPlatformOrdering = archOrdering.get(idealPlatform.getCPUModelName());
				// Confidence is 0.9 when this fires, overriding any 0.8 set just above. Both
				// checks match only if min > runtime > ideal.
				if ((idealPlatformOrdering != null) && (runtimeHostCPUTypeOrdering != null) &&
						(runtimeHostCPUTypeOrdering.intValue() > idealPlatformOrdering.intValue()))
				{
					// RuntimeHost is *Newer than* IdealPlatform
					recommendations += Messages.bind(Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Recommend_Runtimehost_Newer_Than_IdealPlatform,
							new String[]{runtimeHostName, runtimeHostCPUModelName, idealPlatformDescription});
					explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Explain_Runtimehost_Newer_Than_IdealPlatform;
					result = 0.9;
				}
			}
			// The details text is always appended, even when no finding was recorded.
			explanations += Messages.NL_Static_Check_Qarch_Qtune_Mismatch_Details;

			// OK, set the results into the queryObjectContext
			queryObjectContext.put("recommendations",recommendations);
			// Both keys are always written once the models pass validation; an empty
			// recommendations string means no finding.
			queryObjectContext.put("explanations",explanations);
		}
	    return result;
	}

	/**
	 * Determines if the IQueryObject passed to the method is an 
	 * appropriate IQueryObject to which the Attribute applies.
	 * This method is expected to be called before attribute_test()
	 * is invoked.
	 * 
	 * @param qo the IQueryObject to test
	 * @return true if the Attribute applies to the specified IQueryObject
	 */
	@Override
	public boolean applyTo(IQueryObject qo) {
		// Same type test as attribute_test. A null qo yields false, because instanceof is false
		// for null.
		if (qo instanceof QarchQtuneQueryObjectWrapper) 
			return true;
		else 
			return false;
	}

	/**
	 * Not used; always returns null.
	 */
	@Override
	public String getAttribute(IQueryObject qo) {
		// Returns null for every input.
		return null;
	}
}
