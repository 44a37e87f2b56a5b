/*
 * Holds the bidirectional-text conversion settings for one source and destination pair: code
 * pages, a flag set per side, Arabic shaping options and word-break and round-trip switches. It
 * also turns them into fixed-position string arrays and back. Each side's flags become a five-slot
 * array, while the Arabic options plus the two switches form a six-slot array. The getters read
 * the held sets and write each value's name into its slot. The setters match each slot's exact
 * text, throw IllegalArgumentException on anything unknown, and store the result back into the
 * same set objects. Several names are folded into an AUTO value, so setting and then getting may
 * return different strings.
 */
package com.ibm.etools.wdz.bidi;

import com.ibm.editors.utils.ArabicOption;
import com.ibm.editors.utils.ArabicOptionSet;
import com.ibm.editors.utils.BidiFlag;
import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

/**
 * Bidi options
 */
public class BidiOptions implements IBidiOptions {
   public static final String COPY_RIGHT = "(C) Copyright IBM Corp. 2005, 2015 All Rights Reserved"; //$NON-NLS-1$

   /**
    * Stored and returned as given; the loader fills it with the name of the file it parsed, and
    * equals does not compare it.
    */
   private String bidiConversionTableFile;
   /**
    * Plain strings with no checking; equals treats two nulls as equal.
    */
   private String srcCodePage;
   private String destCodePage;

   /**
    * Created in the constructor or swapped in by setSrcFlagSet; setSourceOptions calls setOneFlag
    * on this same object, which getSrcFlagSet also returns.
    */
   private BidiFlagSet srcFlagSet;
   private BidiFlagSet destFlagSet;
   /**
    * Read through getArabicOptionSet when building conversion arguments, so a set passed to
    * setArabicOptionSet is the one serialized.
    */
   private ArabicOptionSet arabicOptionSet;
   /**
    * Both switches start false and fill slots 5 and 4 of the conversion array.
    */
   private boolean roundTrip = false;
   private boolean wordBreak = false;

   /**
    * Constructor
    */
   public BidiOptions() {
      // Gives every set a non-null value, so the get*Options methods can run before any setter;
      // the starting flags come from each set's no-arg constructor.
      this.srcFlagSet = new BidiFlagSet();
      this.destFlagSet = new BidiFlagSet();
      this.arabicOptionSet = new ArabicOptionSet();
   }

   //
   // Public methods...
   //

   public String[] getSourceOptions() {
      // Reads type, orientation, swap, numerals and text in that order and maps each to its name,
      // always producing five entries, for example {"TYPE_IMPLICIT", "ORIENTATION_LTR", "SWAP_NO",
      // "NUMERALS_NOMINAL", "TEXT_NOMINAL"}.
      return getBidiArguments(getBidiFlags(this.srcFlagSet));
   }

   public void setSourceOptions(String[] args) {
      // Needs at least five entries in the same order as getSourceOptions; fewer throws
      // ArrayIndexOutOfBoundsException.
      setFlagOptions(this.srcFlagSet, args);
   }

   public String[] getDestinationOptions() {
      return getBidiArguments(getBidiFlags(this.destFlagSet));
   }

   public void setDestinationOptions(String[] args) {
      setFlagOptions(this.destFlagSet, args);
   }

   /**
    * All five slots are parsed before any flag is stored, so an unknown name throws and leaves the
    * set as it was.
    */
   private void setFlagOptions(BidiFlagSet flagSet, String[] args) {
      BidiFlag[] bidiFlags = getBidiFlags(args);
      setBidiFlags(flagSet, bidiFlags);
   }

   public String[] getConversionOptions() {
      // Slots 0 to 3 hold lam-alef, seen, yeh-hamza and tashkeel, slot 4 word break and slot 5
      // round trip; each helper writes only its own index.
      String[] args = new String[6];
      setArabicOptionArguments(args, getArabicOptions());
      setWordBreakArgument(args);
      setRoundTripArgument(args);
      return args;
   }

   public void setConversionOptions(String[] args) {
      // The Arabic options are stored before the switches are read, so a bad entry in slot 4
      // throws after they are applied and leaves word break and round trip unchanged.
      setArabicOptions(args);
      setWordBreak(args);
      setRoundTrip(args);
   }

   private ArabicOption[] getArabicOptions() {
      // The cast means a non-ArabicOptionSet stored through the setter fails here with
      // ClassCastException.
      ArabicOptionSet optionSet = ((ArabicOptionSet)getArabicOptionSet());
      // Slot order must match the indices used by the four argument helpers.
      ArabicOption[] options = new ArabicOption[4];
      options[0] = optionSet.getLamAlefMode();
      options[1] = optionSet.getSeenMode();
      options[2] = optionSet.getYehHamzaMode();
      options[3] = optionSet.getTashkeelMode();
      return options;
   }

   private void setArabicOptions(String[] args) {
      ArabicOption[] options = new ArabicOption[4];
      setLamAlefMode(options, args);
      setSeenMode(options, args);
      setYehHamzaMode(options, args);
      setTashkeelMode(options, args);

      // Reached only when all four slots parsed, so an unknown name never partly updates the set.
      for (int i = 0; i < options.length; i++) {
         this.arabicOptionSet.setOneOption(options[i]);
      }
   }

   private void setArabicOptionArguments(String[] args, ArabicOption[] options) {
      setLamAlefModeArgument(args, options);
      setSeenModeArgument(args, options);
      setYehHamzaModeArgument(args, options);
      setTashkeelModeArgument(args, options);
   }

   private String[] getBidiArguments(BidiFlag[] flags) {
      // Sized from the flags array, which getBidiFlags(BidiFlagSet) always makes five long.
      String[] args = new String[flags.length];
      setBidiTypeArgument(args, flags);
      setBidiOrientationArgument(args, flags);
      setBidiSwapArgument(args, flags);
      setBidiNumeralsArgument(args, flags);
      setBidiTextArgument(args, flags);
      return args;
   }

   private BidiFlag[] getBidiFlags(String[] args) {
      // Only indices 0 to 4 are filled, one per parser below.
      BidiFlag[] flags = new BidiFlag[args.length];
      setBidiType(flags, args);
      setBidiOrientation(flags, args);
      setBidiSwap(flags, args);
      setBidiNumerals(flags, args);
      setBidiText(flags, args);
      return flags;
   }

   private BidiFlag[] getBidiFlags(BidiFlagSet flagSet) {
      // Index 0 type, 1 orientation, 2 swap, 3 numerals, 4 text; the parsers and argument helpers
      // use the same indices.
      BidiFlag[] flags = new BidiFlag[5];
      flags[0] = flagSet.getType();
      flags[1] = flagSet.getOrientation();
      flags[2] = flagSet.getSwap();
      flags[3] = flagSet.getNumerals();
      flags[4] = flagSet.getText();
      return flags;
   }

   private void setBidiFlags(BidiFlagSet flagSet, BidiFlag[] flags) {
      for (int i = 0; i < flags.length; i++) {
         // Flags are handed over in slot order, type first.
         flagSet.setOneFlag(flags[i]);
      }
   }

   /**
    * Matches are exact and case-sensitive; a null entry throws NullPointerException from equals,
    * and any other unknown text throws IllegalArgumentException carrying that text.
    */
   private void setBidiType(BidiFlag[] flags, String[] args) {
      int index = 0;

      String arg = args[index];
      BidiFlag flag = null;

      if (arg.equals("TYPE_IMPLICIT")) {
         flag = BidiFlag.TYPE_IMPLICIT;
      } else if (arg.equals("TYPE_VISUAL")) {
         flag = BidiFlag.TYPE_VISUAL;
      } else {
         throw new IllegalArgumentException(arg);
      }

      flags[index] = flag;
   }

   /**
    * Reverses setBidiType; a flag that is not a type value throws IllegalArgumentException with
    * its toString, and a null flag throws NullPointerException at that call.
    */
   private void setBidiTypeArgument(String[] args, BidiFlag[] flags) {
      int index = 0;

      BidiFlag flag = flags[index];
      String arg = null;

      if (flag == BidiFlag.TYPE_IMPLICIT) {
         arg = "TYPE_IMPLICIT";
      } else if (flag == BidiFlag.TYPE_VISUAL) {
         arg = "TYPE_VISUAL";
      } else {
         throw new IllegalArgumentException(flag.toString());
      }

      args[index] = arg;
   }

   /**
    * Four names, each mapped one to one, so this slot comes back unchanged after a set and get.
    */
   private void setBidiOrientation(BidiFlag[] flags, String[] args) {
      int index = 1;

      String arg = args[index];
      BidiFlag flag = null;

      if (arg.equals("ORIENTATION_CONTEXT_LTR")) {
         flag = BidiFlag.ORIENTATION_CONTEXT_LTR;
      } else if (arg.equals("ORIENTATION_CONTEXT_RTL")) {
         flag = BidiFlag.ORIENTATION_CONTEXT_RTL;
      } else if (arg.equals("ORIENTATION_LTR")) {
         flag = BidiFlag.ORIENTATION_LTR;
      } else if (arg.equals("ORIENTATION_RTL")) {
         flag = BidiFlag.ORIENTATION_RTL;
      } else {
         throw new IllegalArgumentException(arg);
      }

      flags[index] = flag;
   }

   private void setBidiOrientationArgument(String[] args, BidiFlag[] flags) {
      int index = 1;

      BidiFlag flag = flags[index];
      String arg = null;

      if (flag == BidiFlag.ORIENTATION_CONTEXT_LTR) {
         arg = "ORIENTATION_CONTEXT_LTR";
      } else if (flag == BidiFlag.ORIENTATION_CONTEXT_RTL) {
         arg = "ORIENTATION_CONTEXT_RTL";
      } else if (flag == BidiFlag.ORIENTATION_LTR) {
         arg = "ORIENTATION_LTR";
      } else if (flag == BidiFlag.ORIENTATION_RTL) {
         arg = "ORIENTATION_RTL";
      } else {
         throw new IllegalArgumentException(flag.toString());
      }

      args[index] = arg;
   }

   /**
    * Two names, mapped one to one like orientation.
    */
   private void setBidiSwap(BidiFlag[] flags, String[] args) {
      int index = 2;

      String arg = args[index];
      BidiFlag flag = null;

      if (arg.equals("SWAP_NO")) {
         flag = BidiFlag.SWAP_NO;
      } else if (arg.equals("SWAP_YES")) {
         flag = BidiFlag.SWAP_YES;
      } else {
         throw new IllegalArgumentException(arg);
      }

      flags[index] = flag;
   }

   private void setBidiSwapArgument(String[] args, BidiFlag[] flags) {
      int index = 2;

      BidiFlag flag = flags[index];
      String arg = null;

      if (flag == BidiFlag.SWAP_NO) {
         arg = "SWAP_NO";
      } else if (flag == BidiFlag.SWAP_YES) {
         arg = "SWAP_YES";
      } else {
         throw new IllegalArgumentException(flag.toString());
      }

      args[index] = arg;
   }

   /**
    * Four numeral names, none folded together.
    */
   private void setBidiNumerals(BidiFlag[] flags, String[] args) {
      int index = 3;

      String arg = args[index];
      BidiFlag flag = null;

      if (arg.equals("NUMERALS_CONTEXTUAL")) {
         flag = BidiFlag.NUMERALS_CONTEXTUAL;
      } else if (arg.equals("NUMERALS_NATIONAL")) {
         flag = BidiFlag.NUMERALS_NATIONAL;
      } else if (arg.equals("NUMERALS_NOMINAL")) {
         flag = BidiFlag.NUMERALS_NOMINAL;
      } else if (arg.equals("NUMERALS_ANY")) {
         flag = BidiFlag.NUMERALS_ANY;
      } else {
         throw new IllegalArgumentException(arg);
      }

      flags[index] = flag;
   }

   private void setBidiNumeralsArgument(String[] args, BidiFlag[] flags) {
      int index = 3;

      BidiFlag flag = flags[index];
      String arg = null;

      if (flag == BidiFlag.NUMERALS_CONTEXTUAL) {
         arg = "NUMERALS_CONTEXTUAL";
      } else if (flag == BidiFlag.NUMERALS_NATIONAL) {
         arg = "NUMERALS_NATIONAL";
      } else if (flag == BidiFlag.NUMERALS_NOMINAL) {
         arg = "NUMERALS_NOMINAL";
      } else if (flag == BidiFlag.NUMERALS_ANY) {
         arg = "NUMERALS_ANY";
      } else {
         throw new IllegalArgumentException(flag.toString());
      }

      args[index] = arg;
   }

   /**
    * Six text names, each kept distinct.
    */
   private void setBidiText(BidiFlag[] flags, String[] args) {
      int index = 4;

      String arg = args[index];
      BidiFlag flag = null;

      if (arg.equals("TEXT_FINAL")) {
         flag = BidiFlag.TEXT_FINAL;
      } else if (arg.equals("TEXT_INITIAL")) {
         flag = BidiFlag.TEXT_INITIAL;
      } else if (arg.equals("TEXT_ISOLATED")) {
         flag = BidiFlag.TEXT_ISOLATED;
      } else if (arg.equals("TEXT_MIDDLE")) {
         flag = BidiFlag.TEXT_MIDDLE;
      } else if (arg.equals("TEXT_NOMINAL")) {
         flag = BidiFlag.TEXT_NOMINAL;
      } else if (arg.equals("TEXT_SHAPED")) {
         flag = BidiFlag.TEXT_SHAPED;
      } else {
         throw new IllegalArgumentException(arg);
      }

      flags[index] = flag;
   }

   private void setBidiTextArgument(String[] args, BidiFlag[] flags) {
      int index = 4;

      BidiFlag flag = flags[index];
      String arg = null;

      if (flag == BidiFlag.TEXT_FINAL) {
         arg = "TEXT_FINAL";
      } else if (flag == BidiFlag.TEXT_INITIAL) {
         flag = BidiFlag.TEXT_INITIAL;
         arg = "TEXT_INITIAL";
      } else if (flag == BidiFlag.TEXT_ISOLATED) {
         arg = "TEXT_ISOLATED";
      } else if (flag == BidiFlag.TEXT_MIDDLE) {
         arg = "TEXT_MIDDLE";
      } else if (flag == BidiFlag.TEXT_NOMINAL) {
         arg = "TEXT_NOMINAL";
      } else if (flag == BidiFlag.TEXT_SHAPED) {
         arg = "TEXT_SHAPED";
      } else {
         throw new IllegalArgumentException(flag.toString());
      }

      args[index] = arg;
   }

   /**
    * Four lam-alef names, mapped one to one, so slot 0 round-trips unchanged.
    */
   private void setLamAlefMode(ArabicOption[] options, String[] args) {
      int index = 0;

      String arg = args[index];
      ArabicOption option = null;

      if (arg.equals("LAMALEF_ATBEGIN")) {
         option = ArabicOption.LAMALEF_ATBEGIN;
      } else if (arg.equals("LAMALEF_ATEND")) {
         option = ArabicOption.LAMALEF_ATEND;
      } else if (arg.equals("LAMALEF_AUTO")) {
         option = ArabicOption.LAMALEF_AUTO;
      } else if (arg.equals("LAMALEF_NEAR")) {
         option = ArabicOption.LAMALEF_NEAR;
      } else {
         throw new IllegalArgumentException(arg);
      }

      options[index] = option;
   }

   private void setLamAlefModeArgument(String[] args, ArabicOption[] options) {
      int index = 0;

      ArabicOption option = options[index];
      String arg = null;

      if (option == ArabicOption.LAMALEF_ATBEGIN) {
         arg = "LAMALEF_ATBEGIN";
      } else if (option == ArabicOption.LAMALEF_ATEND) {
         arg = "LAMALEF_ATEND";
      } else if (option == ArabicOption.LAMALEF_AUTO) {
         arg = "LAMALEF_AUTO";
      } else if (option == ArabicOption.LAMALEF_NEAR) {
         arg = "LAMALEF_NEAR";
      } else {
         throw new IllegalArgumentException(option.toString());
      }

      args[index] = arg;
   }

   private void setSeenMode(ArabicOption[] options, String[] args) {
      int index = 1;

      String arg = args[index];
      ArabicOption option = null;

      // the begin/end variants are treated as automatic placement
      if (arg.equals("SEEN_AUTO") || arg.equals("SEEN_ATBEGIN") || arg.equals("SEEN_ATEND")) {
         // For example, setting "SEEN_ATEND" stores SEEN_AUTO, so getConversionOptions later
         // returns "SEEN_AUTO" in slot 1.
         option = ArabicOption.SEEN_AUTO;
      } else if (arg.equals("SEEN_NEAR")) {
         option = ArabicOption.SEEN_NEAR;
      } else {
         throw new IllegalArgumentException(arg);
      }

      options[index] = option;
   }

   /**
    * Knows only the two values setSeenMode can store; any other option in slot 1 throws
    * IllegalArgumentException.
    */
   private void setSeenModeArgument(String[] args, ArabicOption[] options) {
      int index = 1;

      ArabicOption option = options[index];
      String arg = null;

      if (option == ArabicOption.SEEN_AUTO) {
         arg = "SEEN_AUTO";
      } else if (option == ArabicOption.SEEN_NEAR) {
         arg = "SEEN_NEAR";
      } else {
         throw new IllegalArgumentException(option.toString());
      }

      args[index] = arg;
   }

   private void setYehHamzaMode(ArabicOption[] options, String[] args) {
      int index = 2;

      String arg = args[index];
      ArabicOption option = null;

      // Five names are accepted and four fold into YEHHAMZA_AUTO, so setting "YEHHAMZA_ONE_CELL"
      // reads back as "YEHHAMZA_AUTO".
      if (arg.equals("YEHHAMZA_AUTO") || arg.equals("YEHHAMZA_ONE_CELL") ||
        arg.equals("YEHHAMZA_TWO_CELL_ATBEGIN") || arg.equals("YEHHAMZA_TWO_CELL_ATEND")) {
         option = ArabicOption.YEHHAMZA_AUTO;
      } else if (arg.equals("YEHHAMZA_TWO_CELL_NEAR")) {
         option = ArabicOption.YEHHAMZA_TWO_CELL_NEAR;
      } else {
         throw new IllegalArgumentException(arg);
      }

      options[index] = option;
   }

   /**
    * Only the two stored values are recognized; others throw.
    */
   private void setYehHamzaModeArgument(String[] args, ArabicOption[] options) {
      int index = 2;

      ArabicOption option = options[index];
      String arg = null;

      if (option == ArabicOption.YEHHAMZA_AUTO) {
         arg = "YEHHAMZA_AUTO";
      } else if (option == ArabicOption.YEHHAMZA_TWO_CELL_NEAR) {
         arg = "YEHHAMZA_TWO_CELL_NEAR";
      } else {
         throw new IllegalArgumentException(option.toString());
      }

      args[index] = arg;
   }

   private void setTashkeelMode(ArabicOption[] options, String[] args) {
      int index = 3;

      String arg = args[index];
      ArabicOption option = null;

      // Six names are accepted: both customized width variants fold into TASHKEEL_AUTO with
      // "TASHKEEL_AUTO" itself, while the other three keep their own value.
      if (arg.equals("TASHKEEL_AUTO") || arg.equals("TASHKEEL_CUSTOMIZED_WITHWIDTH") ||
        arg.equals("TASHKEEL_CUSTOMIZED_WITHZEROWIDTH")) {
         option = ArabicOption.TASHKEEL_AUTO;
      } else if (arg.equals("TASHKEEL_CUSTOMIZED_ATBEGIN")) {
         option = ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN;
      } else if (arg.equals("TASHKEEL_CUSTOMIZED_ATEND")) {
         option = ArabicOption.TASHKEEL_CUSTOMIZED_ATEND;
      } else if (arg.equals("TASHKEEL_KEEP")) {
         option = ArabicOption.TASHKEEL_KEEP;
      } else {
         throw new IllegalArgumentException(arg);
      }

      options[index] = option;
   }

   /**
    * Covers the four values setTashkeelMode can produce.
    */
   private void setTashkeelModeArgument(String[] args, ArabicOption[] options) {
      int index = 3;

      ArabicOption option = options[index];
      String arg = null;

      if (option == ArabicOption.TASHKEEL_AUTO) {
         arg = "TASHKEEL_AUTO";
      } else if (option == ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN) {
         arg = "TASHKEEL_CUSTOMIZED_ATBEGIN";
      } else if (option == ArabicOption.TASHKEEL_CUSTOMIZED_ATEND) {
         arg = "TASHKEEL_CUSTOMIZED_ATEND";
      } else if (option == ArabicOption.TASHKEEL_KEEP) {
         arg = "TASHKEEL_KEEP";
      } else {
         throw new IllegalArgumentException(option.toString());
      }

      args[index] = arg;
   }

   /**
    * Slot 5 must be exactly "ROUND_TRIP_YES" or "ROUND_TRIP_NO"; the result goes through the
    * public boolean setter.
    */
   private void setRoundTrip(String[] args) {
      String arg = args[5];

      if (arg.equals("ROUND_TRIP_YES")) {
         setRoundTrip(true);
      } else if (arg.equals("ROUND_TRIP_NO")) {
         setRoundTrip(false);
      } else {
         throw new IllegalArgumentException(arg);
      }
   }

   private void setRoundTripArgument(String[] args) {
      int index = 5;

      // Writes the same two names setRoundTrip accepts, so this slot always round-trips.
      String arg = (isRoundTrip()) ? "ROUND_TRIP_YES" : "ROUND_TRIP_NO";
      args[index] = arg;
   }

   private void setWordBreak(String[] args) {
      // Slot 4, matched exactly against "WORD_BREAK_YES" and "WORD_BREAK_NO".
      String arg = args[4];

      if (arg.equals("WORD_BREAK_YES")) {
         setWordBreak(true);
      } else if (arg.equals("WORD_BREAK_NO")) {
         setWordBreak(false);
      } else {
         throw new IllegalArgumentException(arg);
      }
   }

   private void setWordBreakArgument(String[] args) {
      int index = 4;

      String arg = (isWordBreak()) ? "WORD_BREAK_YES" : "WORD_BREAK_NO";
      args[index] = arg;
   }

   //
   // Public get/set methods...
   //
   // API visible...
   //

   public Object getArabicOptionSet() {
      return this.arabicOptionSet;
   }

   public void setArabicOptionSet(Object arabicOptionSet) {
      // Anything but an ArabicOptionSet throws ClassCastException; null passes the cast and equals
      // then compares it as null.
      this.arabicOptionSet = (ArabicOptionSet)arabicOptionSet;
   }

   public Object getDestFlagSet() {
      return this.destFlagSet;
   }

   public void setDestFlagSet(Object destFlagSet) {
      // Same cast rule as the Arabic set; this object is the one setDestinationOptions updates.
      this.destFlagSet = (BidiFlagSet)destFlagSet;
   }

   public Object getSrcFlagSet() {
      return this.srcFlagSet;
   }

   public void setSrcFlagSet(Object srcFlagSet) {
      // Same cast rule; this object is the one setSourceOptions updates.
      this.srcFlagSet = (BidiFlagSet)srcFlagSet;
   }

   public boolean isRoundTrip() {
      return roundTrip;
   }

   public void setRoundTrip(boolean roundTrip) {
      this.roundTrip = roundTrip;
   }

   public boolean isWordBreak() {
      return this.wordBreak;
   }

   public void setWordBreak(boolean wordBreak) {
      this.wordBreak = wordBreak;
   }

   //
   // API defined...
   //

   public String getBidiConversionTableFile() {
      return this.bidiConversionTableFile;
   }

   public void setBidiConversionTableFile(String bidiConversionTableFile) {
      this.bidiConversionTableFile = bidiConversionTableFile;
   }

   public String getSourceCodePage() {
      return this.srcCodePage;
   }

   public void setSourceCodePage(String codePage) {
      this.srcCodePage = codePage;
   }

   public String getDestinationCodePage() {
      return this.destCodePage;
   }

   public void setDestinationCodePage(String codePage) {
      this.destCodePage = codePage;
   }

   /**
    * Compares both code pages, both flag sets, the Arabic set and the two switches; a null field
    * matches only null, and the table file name is left out, so options read from two files with
    * equal content are equal.
    */
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      if (obj == null || !(obj instanceof BidiOptions)) {
         return false;
      }

      BidiOptions other = (BidiOptions)obj;

      if (this.srcCodePage == null) {
         if (other.srcCodePage != null) {
            return false;
         }
      } else if (!this.srcCodePage.equals(other.srcCodePage)) {
         return false;
      }

      if (this.destCodePage == null) {
         if (other.destCodePage != null) {
            return false;
         }
      } else if (!this.destCodePage.equals(other.destCodePage)) {
         return false;
      }

      if (this.srcFlagSet == null) {
         if (other.srcFlagSet != null) {
            return false;
         }
      } else if (!this.srcFlagSet.equals(other.srcFlagSet)) {
         return false;
      }

      if (this.destFlagSet == null) {
         if (other.destFlagSet != null) {
            return false;
         }
      } else if (!this.destFlagSet.equals(other.destFlagSet)) {
         return false;
      }

      if (this.arabicOptionSet == null) {
         if (other.arabicOptionSet != null) {
            return false;
         }
      } else if (!this.arabicOptionSet.equals(other.arabicOptionSet)) {
         return false;
      }

      if (this.roundTrip != other.roundTrip) {
         return false;
      }

      if (this.wordBreak != other.wordBreak) {
         return false;
      }

      return true;
   }

}
