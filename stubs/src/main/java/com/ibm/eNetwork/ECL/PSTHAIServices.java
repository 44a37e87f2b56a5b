// Stand-in for Host On-Demand's Thai presentation space services (returned by ECLPS.GetPSTHAIServices):
// Thai text puts combining marks above/below a base cell, so display columns and buffer columns differ.
package com.ibm.eNetwork.ECL;

public interface PSTHAIServices {
	/** The session's Thai display mode (1 = each buffer cell is its own display column, no conversion). */
	int GetThaiDisplayMode();

	/** Display column of the 1-based buffer column col in row. */
	int GetThaiCursorCol(int col, int row);

	/** Buffer column of the 1-based display column col in row. */
	int GetNormalCursorCol(int col, int row);

	/** Level (base line, above or below) of the cell at the buffer column col in row. */
	int GetThaiCursorLevel(int col, int row);
}
