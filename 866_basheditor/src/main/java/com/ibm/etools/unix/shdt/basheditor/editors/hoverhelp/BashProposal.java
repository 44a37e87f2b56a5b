/*
 * Immutable holder for a proposal's label, tooltip, replacement text and position, all fixed at
 * construction and read only through getters.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp;

public class BashProposal
{
  private final String label;

  private final String tooltip;

  private final String replacementText;

  /**
   * Kept exactly as the caller supplied it, with no range check.
   */
  private final int position;

  public BashProposal(String label, String tooltip, String replacementText,
      int position)
  {
    this.label = label;

    this.tooltip = tooltip;

    this.replacementText = replacementText;

    this.position = position;
  }

  public String getLabel()
  {
    return label;
  }

  public String tooltip()
  {
    return tooltip;
  }

  public String replacementText()
  {
    return replacementText;
  }

  public int getPosition()
  {
    return position;
  }
}
