package com.ibm.etools.pd.ras.util;

import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCMatchPattern;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import java.util.List;

/**
 * Incremental text search over a runtime tree. Levels are root, symptom, solution and directive,
 * and each level's position is kept in startIndex[0..3]. A value of -1 means nothing is selected
 * at that level.
 */
public class SymptomDBTextSearch {
	/**
	 * Initializes this text search facility to accept a runtime object and the
	 * object currently selected
	 */
	public void initialize(TRCRuntime runtime, Object[] sel) {
		// The sel array is kept and later overwritten in place by setStartValues. It must have at
		// least four entries.
		root = runtime;
		start = sel;

		// lookForStartNode writes into startIndex, so the array must exist before the call.
		int[] startIndexSetup = { -1, -1, -1, -1 };
		startIndex = startIndexSetup;
		startIndex = lookForStartNode(start);
	}

	/**
	 * Performs a search of the specified text, with the search starting with
	 * the "start" Object provide in the initialize method, and proceeding in
	 * the direction specified.
	 */
	public Object[] search(String who, int direction, boolean caseSensitive) {
		if (startIndex == null) {
			int[] startIndexSetup = { -1, -1, -1, -1 };
			startIndex = startIndexSetup;
			startIndex = lookForStartNode(start);
		}

		// The branches are picked by the deepest selected level. For example, {0,2,-1,-1}
		// searching down starts at {0,2,0,0} and skips symptom 2's own text.
		if ((startIndex[1] == -1) && (direction > 0)) {
			int[] newStartIndex = { 0, 0, 0, 0 };
			return searchDown(who, newStartIndex, caseSensitive);
		} else if ((startIndex[1] == -1) && (direction < 0)) {
			startIndex[0] = -1;
			return searchUp(who, startIndex, caseSensitive);
		} else if ((startIndex[2] == -1) && (direction > 0)) {
			int[] newStartIndex = { 0, startIndex[1], 0, 0 };
			return searchDown(who, newStartIndex, caseSensitive);
		} else if ((startIndex[2] == -1) && (direction < 0)) {
			if ((startIndex[1] - 1) >= 0) {
				// A value of -11 is below -1, so searchUp begins at the last solution and last
				// directive of the previous symptom.
				int[] newStartIndex = { 0, startIndex[1] - 1, -11, -11 };
				return searchUp(who, newStartIndex, caseSensitive);
			} else {
				int[] newStartIndex = { 0, -1, -1, -1 };
				return searchUp(who, newStartIndex, caseSensitive);
			}
		} else if ((startIndex[3] == -1) && (direction > 0)) {
			int[] newStartIndex = { 0, startIndex[1], startIndex[2], 0 };
			return searchDown(who, newStartIndex, caseSensitive);
		} else if ((startIndex[3] == -1) && (direction < 0)) {
			if ((startIndex[2] - 1) >= 0) {
				int[] newStartIndex = { 0, startIndex[1], startIndex[2] - 1,
						-11 };
				return searchUp(who, newStartIndex, caseSensitive);
			} else {
				// With the first solution selected, this gives index -1, so searchUp skips that
				// symptom's solutions and checks the symptom itself.
				int[] newStartIndex = { 0, startIndex[1], startIndex[2] - 1, -1 };
				return searchUp(who, newStartIndex, caseSensitive);
			}
		} else if (direction > 0) {
			int[] newStartIndex = { 0, startIndex[1], startIndex[2],
					startIndex[3] };
			return searchDown(who, newStartIndex, caseSensitive);
		} else {
			int[] newStartIndex = { 0, startIndex[1], startIndex[2],
					startIndex[3] - 1 };
			return searchUp(who, newStartIndex, caseSensitive);
		}
	}

	/**
	 * Based on a set of selected objects, return an int array representing the
	 * indices (from top to bottom) of the selected objects.
	 */
	private int[] lookForStartNode(Object[] selected) {
		// Each level is filled only when every level above it is non-null. indexOf returns -1 when
		// the object is not found in its list.
		if (selected[0] == null) {
			startIndex[0] = -1;
			return startIndex;
		} else
			startIndex[0] = 0;

		if (selected[1] == null)
			return startIndex;
		else {
			List<?> symptoms = root.getSymptoms();
			startIndex[1] = symptoms.indexOf((TRCSymptom) selected[1]);
		}

		if (selected[2] == null) {
			startIndex[2] = -1; // no selected symptom solutions
			return startIndex;
		} else {
			List<?> solutions = ((TRCSymptom) selected[1]).getSolutions();
			startIndex[2] = solutions.indexOf((TRCSolution) selected[2]);
		}

		if (selected[3] == null) {
			startIndex[3] = -1; // no selected symptom solution directives
			return startIndex;
		} else {
			List<?> directives = ((TRCSolution) selected[2]).getDirectives();
			startIndex[3] = directives.indexOf((TRCDirective) selected[3]);
		}

		return startIndex;
	}

	/**
	 * Searches "pattern" for the existence of the searchText string, possibly
	 * case insensitive. Returns a boolean indicating whether the pattern
	 * occurred in the "pattern".
	 */
	private boolean searchPatternIn(String searchText, String pattern,
			boolean caseSensitive) {
		// Lowercasing both strings makes the match case-insensitive. An empty searchText matches
		// any pattern.
		if (caseSensitive) {
			if (pattern.indexOf(searchText) < 0)
				return false;
		} else { // ignore case
			pattern = pattern.toLowerCase();
			searchText = searchText.toLowerCase();
			if (pattern.indexOf(searchText) < 0)
				return false;
		}
		return true;
	}

	/**
	 * Search for search string, possibly case insensitive, starting at the top
	 * node of the log and going down the tree. Note that start corresponds to
	 * the object selected by the user as the starting point for finding a text
	 * string.
	 */
	private Object[] searchDown(String searchText, int[] startInd,
			boolean caseSensitive) {
		List<?> childList;
		int s = 0, sol = 0, dir = 0, stopInd;

		// is Symptom Database level
		if ((startIndex[0] < 0)
				&& searchPatternIn(searchText, root.getDescription()
						+ root.getLocalExternalFileLocation() + root.getName()
						+ root.getSymptomUrl(), caseSensitive)) {
			// string found at the root
			int[] startIndexSet = { 0, -1, -1, -1 };
			Object[] found = { root, null, null, null };
			setStartValues(startIndexSet, found);
			return start;
		}

		// look in symptoms
		childList = root.getSymptoms();
		// The starting solution and directive apply only to the first symptom visited. They are
		// reset to 0 at the ends of the loops.
		sol = startInd[2];
		dir = startInd[3];
		stopInd = childList.size();

		for (s = startInd[1]; (s >= 0) && (s < stopInd); s++) {
			// check symptom
			TRCSymptom symptom = (TRCSymptom) childList.get(s);
			// The selected symptom's own text is skipped, but its solutions are still searched.
			if (s != startIndex[1]) // don't search the currently selected
									// symptom
			{
				if (searchPatternIn(searchText, symptom.getDescription(),
						caseSensitive)) {
					// string found at this symptom
					int[] startIndexSet = { 0, s, -1, -1 };
					Object[] found = { root, symptom, null, null };
					setStartValues(startIndexSet, found);
					return start;
				} else {
					// check symptom patterns
					List<?> patterns = symptom.getPattern();
					for (int p = 0; p < patterns.size(); p++) {
						if (searchPatternIn(searchText,
								((TRCMatchPattern) patterns.get(p)).getValue(),
								caseSensitive)) {
							// string found in this pattern
							int[] startIndexSet = { 0, s, -1, -1 };
							Object[] found = { root, symptom, null, null };
							setStartValues(startIndexSet, found);
							return start;
						}
					}
				}
			}

			// check the symptom's solutions
			List<?> symptomSolutions = symptom.getSolutions();
			for (; (sol >= 0) && (sol < symptomSolutions.size()); sol++) {
				// check this solution
				TRCSolution solution = (TRCSolution) symptomSolutions.get(sol);
				if (!(s == startIndex[1]) || (sol != startIndex[2])) // don't
																		// search
																		// the
																		// current
																		// solution
				{
					if (searchPatternIn(searchText, solution.getDescription(),
							caseSensitive)) {
						// string found at this solution
						int[] startIndexSet = { 0, s, sol, -1 };
						Object[] found = { root, symptom, solution, null };
						setStartValues(startIndexSet, found);
						return start;
					}
				}

				// check the solution's directives
				List<?> solnDirectives = solution.getDirectives();
				TRCDirective directive;
				for (; (dir >= 0) && (dir < solnDirectives.size()); dir++) {
					// check this solution's directive
					directive = (TRCDirective) solnDirectives.get(dir);
					// don't search from the current solution directive
					if (!(s == startIndex[1]) || !(sol == startIndex[2])
							|| (dir != startIndex[3])) {
						if (searchPatternIn(searchText,
								directive.getDescription(), caseSensitive)
								|| searchPatternIn(searchText,
										directive.getDirectiveString(),
										caseSensitive)) {
							// string found in this directive
							int[] startIndexSet = { 0, s, sol, dir };
							Object[] found = { root, symptom, solution,
									directive };
							setStartValues(startIndexSet, found);
							return start;
						}
					}
				}
				// Later solutions are searched from their first directive.
				dir = 0;
			}
			sol = 0;
		}
		Object noFindO[] = { null, null, null, null };

		return noFindO;
	}

	/**
	 * Search for search string, possibly case insensitive, starting at the
	 * currently selected node (in startIndex) and going up the tree. Note that
	 * start corresponds to the object selected by the user as the starting
	 * point for finding a text string.
	 */
	private Object[] searchUp(String searchText, int[] startInd,
			boolean caseSensitive) {
		List<?> childList;

		// look in symptoms
		int dir;
		childList = root.getSymptoms();

		int stopInd = childList.size();

		// Walks backwards: directives, then the solution, then the symptom. This is the reverse of
		// the downward order.
		for (int s = startInd[1]; (s >= 0) && (s < stopInd); s--) {
			// check symptom
			TRCSymptom symptom = (TRCSymptom) childList.get(s);

			// check the symptom's solutions
			List<?> symptomSolutions = symptom.getSolutions();
			int sol = symptomSolutions.size() - 1;
			// An index of -1 makes the solution loop run zero times. Values below -1 fall back to
			// the last index.
			if ((s == startInd[1]) && (startInd[2] >= -1))
				sol = startInd[2];

			for (; (sol >= 0) && (sol < symptomSolutions.size()); sol--) {
				// check this solution
				TRCSolution solution = (TRCSolution) symptomSolutions.get(sol);

				// check the solution's directives
				List<?> solutionDirectives = solution.getDirectives();

				dir = solutionDirectives.size() - 1;
				if ((s == startInd[1]) && (sol == startInd[2])
						&& (startInd[3] >= -1))
					dir = startInd[3];
				for (; (dir >= 0) && (dir < solutionDirectives.size()); dir--) {
					// check this solution's directive
					TRCDirective directive = (TRCDirective) solutionDirectives
							.get(dir);
					// don't search the current directive
					if (!(s == startIndex[1]) || !(sol == startIndex[2])
							|| (dir != startIndex[3])) {
						if (searchPatternIn(searchText,
								directive.getDescription(), caseSensitive)
								|| searchPatternIn(searchText,
										directive.getDirectiveString(),
										caseSensitive)) {
							// string found in this directive
							int[] startIndexSet = { 0, s, sol, dir };
							Object[] found = { root, symptom, solution,
									directive };
							setStartValues(startIndexSet, found);
							return start;
						}
					}
				}
				if (searchPatternIn(searchText, solution.getDescription(),
						caseSensitive)) {
					int[] startIndexes = { 0, s, sol, -1 };
					Object[] founds = { root, symptom, solution, null };
					setStartValues(startIndexes, founds);
					return start;
				}
			}

			// The symptom's own text is reached only after all its solutions have been checked,
			// which matches the reverse order.
			if (searchPatternIn(searchText, symptom.getDescription(),
					caseSensitive)) {
				// string found at this symptom
				int[] startIndexSet = { 0, s, -1, -1 };
				Object[] found = { root, symptom, null, null };
				setStartValues(startIndexSet, found);
				return start;
			} else {
				List<?> patterns = symptom.getPattern();
				for (int p = 0; p < patterns.size(); p++) {
					if (searchPatternIn(searchText,
							((TRCMatchPattern) patterns.get(p)).getValue(),
							caseSensitive)) {
						// string found in this pattern
						int[] startIndexSet = { 0, s, -1, -1 };
						Object[] found = { root, symptom, null, null };
						setStartValues(startIndexSet, found);
						return start;
					}
				}
			}
		}

		// check the symptom database file's properties
		if ((startIndex[0] > -1)
				&& searchPatternIn(searchText, root.getDescription()
						+ root.getLocalExternalFileLocation() + root.getName()
						+ root.getSymptomUrl(), caseSensitive)) {
			// string found at the root
			int[] startIndexSet = { 0, -1, -1, -1 };
			Object[] found = { root, null, null, null };
			setStartValues(startIndexSet, found);
			return start;
		}

		// string not found - return an array of correct sized nulls
		Object noFindO[] = { null, null, null, null };
		return noFindO;
	}

	/**
	 * Sets the current values of the startIndex and start arrays.
	 */
	private void setStartValues(int[] sii, Object[] sso) {
		// Exactly four slots are copied. Both arrays must have at least four entries.
		for (int i = 0; i < 4; i++) {
			startIndex[i] = sii[i];
			start[i] = sso[i];
		}
	}

	/**
	 * the start of the search
	 */
	private Object[] start = null;

	/**
	 * the symptom database file
	 */
	private TRCRuntime root;

	/**
	 * index of the start of the search
	 */
	private int[] startIndex = null;

}
