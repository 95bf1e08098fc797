/*
 * Pairs int arrays of attribute ids with int constants that name positions inside them, so code
 * given one of these arrays can read the entry for an attribute at a fixed slot instead of
 * searching for its id. A constant's name, first id plus array length, is its only link to its
 * array; nothing in the class checks it. The same id often sits at different positions in
 * different arrays. Most arrays have constants for only some positions, and some have none here,
 * so an array and its constants must be edited together.
 */
package unnamed;

// Attribute id arrays, named after their first id and size (layoutGravityAttrs after the one attribute it holds), and the indices of attributes within them.
public final class AttrIdArrays {
	/**
	 * Indices into attrs2130903092Size6, which holds six ids. Index 2 selects 2130903191.
	 */
	public static final int attrs2130903092Size6Index2 = 2;
	/**
	 * Every constant here is a static final int with a literal value, so the Java compiler copies
	 * the value into each class that reads it, and a changed value reaches those classes only when
	 * they are recompiled. In attrs2130903092Size6, index 3 reads 2130903426, 4 reads 2130903841
	 * and 5 reads 2130903940, while attrs2130903092Size29 holds those ids at 13, 26 and 28.
	 */
	public static final int attrs2130903092Size6Index3 = 3;
	public static final int attrs2130903092Size6Index4 = 4;
	public static final int attrs2130903092Size6Index5 = 5;
	/**
	 * Indices into the 125-entry array. Index 0 is 16842839 and index 1 is 16842926; the remaining
	 * indices select app-range ids.
	 */
	public static final int attrs16842839Size125Index0 = 0;
	/**
	 * Index 1 reads 16842926, which also opens attrs16842926Size9 at position 0, so a position in
	 * one of these arrays says nothing about the other.
	 */
	public static final int attrs16842839Size125Index1 = 1;
	/**
	 * Index 84 reads 2130903666; indices 2 to 83 and 85 to 113 get no constant.
	 */
	public static final int attrs16842839Size125Index84 = 84;
	/**
	 * Indices 114 to 124 are the last eleven entries: 2130903986, then 2130903988 through
	 * 2130903997. With 2130903987 absent, id and index do not move in step: index 115 holds
	 * 2130903988, not 2130903987.
	 */
	public static final int attrs16842839Size125Index114 = 114;
	public static final int attrs16842839Size125Index115 = 115;
	public static final int attrs16842839Size125Index116 = 116;
	public static final int attrs16842839Size125Index117 = 117;
	public static final int attrs16842839Size125Index118 = 118;
	public static final int attrs16842839Size125Index119 = 119;
	public static final int attrs16842839Size125Index120 = 120;
	public static final int attrs16842839Size125Index121 = 121;
	public static final int attrs16842839Size125Index122 = 122;
	public static final int attrs16842839Size125Index123 = 123;
	public static final int attrs16842839Size125Index124 = 124;
	/**
	 * The only valid index into a single-element array is 0.
	 */
	public static final int attrs2130903081Size1Index0 = 0;
	/**
	 * These four cover attrs16843015Size4 in full: 0 reads 16843015, and 1 to 3 read 2130903134,
	 * 2130903141 and 2130903142.
	 */
	public static final int attrs16843015Size4Index0 = 0;
	public static final int attrs16843015Size4Index1 = 1;
	public static final int attrs16843015Size4Index2 = 2;
	public static final int attrs16843015Size4Index3 = 3;
	/**
	 * Indices 0 to 6 cover every entry of attrs16842804Size7.
	 */
	public static final int attrs16842804Size7Index0 = 0;
	/**
	 * attrs16842804Size21 opens with the same 16842804, so index 0 of either array reads that id,
	 * but index 1 already differs: 16843117 here, 2130903087 there.
	 */
	public static final int attrs16842804Size7Index1 = 1;
	public static final int attrs16842804Size7Index2 = 2;
	public static final int attrs16842804Size7Index3 = 3;
	public static final int attrs16842804Size7Index4 = 4;
	public static final int attrs16842804Size7Index5 = 5;
	public static final int attrs16842804Size7Index6 = 6;
	/**
	 * Indices into attrs16842804Size21. Index 17 selects 2130903490 and index 18 selects
	 * 2130903554.
	 */
	public static final int attrs16842804Size21Index1 = 1;
	/**
	 * No constant names 0, 15, 16, 19 or 20; index 14 reads 2130903407. Positions 15, 16, 19 and
	 * 20 hold 2130903410, 2130903419, 2130903891 and 2130903917, which attrs16842901Size22 keeps
	 * at 17 to 20, with constants there.
	 */
	public static final int attrs16842804Size21Index2 = 2;
	public static final int attrs16842804Size21Index3 = 3;
	public static final int attrs16842804Size21Index4 = 4;
	public static final int attrs16842804Size21Index5 = 5;
	public static final int attrs16842804Size21Index6 = 6;
	public static final int attrs16842804Size21Index7 = 7;
	public static final int attrs16842804Size21Index8 = 8;
	public static final int attrs16842804Size21Index9 = 9;
	public static final int attrs16842804Size21Index10 = 10;
	public static final int attrs16842804Size21Index11 = 11;
	public static final int attrs16842804Size21Index12 = 12;
	public static final int attrs16842804Size21Index13 = 13;
	public static final int attrs16842804Size21Index14 = 14;
	public static final int attrs16842804Size21Index17 = 17;
	public static final int attrs16842804Size21Index18 = 18;
	/**
	 * The Size29 array with this prefix and the Size6 array share their first two ids, yet each
	 * keeps its own index constants.
	 */
	public static final int attrs2130903092Size29Index0 = 0;
	/**
	 * Indices into attrs16842754Size23. Index 0 is declared further down.
	 */
	public static final int attrs16842754Size23Index1 = 1;
	/**
	 * With the index 0 constant, all 23 positions are named. Ids 16842766, 16842960, 16843156,
	 * 16843230 and 16843231 sit here at 1, 2, 4, 5 and 6, but in attrs16842766Size6 at 0 to 4, so
	 * the constants of these two arrays are not interchangeable.
	 */
	public static final int attrs16842754Size23Index2 = 2;
	public static final int attrs16842754Size23Index3 = 3;
	public static final int attrs16842754Size23Index4 = 4;
	public static final int attrs16842754Size23Index5 = 5;
	public static final int attrs16842754Size23Index6 = 6;
	public static final int attrs16842754Size23Index7 = 7;
	public static final int attrs16842754Size23Index8 = 8;
	public static final int attrs16842754Size23Index9 = 9;
	public static final int attrs16842754Size23Index10 = 10;
	public static final int attrs16842754Size23Index11 = 11;
	public static final int attrs16842754Size23Index12 = 12;
	public static final int attrs16842754Size23Index13 = 13;
	public static final int attrs16842754Size23Index14 = 14;
	public static final int attrs16842754Size23Index15 = 15;
	public static final int attrs16842754Size23Index16 = 16;
	public static final int attrs16842754Size23Index17 = 17;
	public static final int attrs16842754Size23Index18 = 18;
	public static final int attrs16842754Size23Index19 = 19;
	public static final int attrs16842754Size23Index20 = 20;
	public static final int attrs16842754Size23Index21 = 21;
	public static final int attrs16842754Size23Index22 = 22;
	/**
	 * Only some positions of attrs16842926Size9 have constants. Index 8 is declared further down.
	 */
	public static final int attrs16842926Size9Index1 = 1;
	/**
	 * Index 1 reads 16843052, 5 reads 16843056 and 7 reads 2130903678; positions 0, 2, 3, 4 and 6
	 * stay unnamed.
	 */
	public static final int attrs16842926Size9Index5 = 5;
	public static final int attrs16842926Size9Index7 = 7;
	/**
	 * All nine positions of attrs16842927Size9 are named. Arrays of 9, 29 and 30 entries all start
	 * with 16842927, so only the Size part of a name picks the array: index 5 reads 2130903295
	 * here but 16843131 in attrs16842927Size29.
	 */
	public static final int attrs16842927Size9Index0 = 0;
	public static final int attrs16842927Size9Index1 = 1;
	public static final int attrs16842927Size9Index2 = 2;
	public static final int attrs16842927Size9Index3 = 3;
	public static final int attrs16842927Size9Index4 = 4;
	public static final int attrs16842927Size9Index5 = 5;
	public static final int attrs16842927Size9Index6 = 6;
	public static final int attrs16842927Size9Index7 = 7;
	public static final int attrs16842927Size9Index8 = 8;
	/**
	 * Index 0 reads 16842931, the single id of layoutGravityAttrs, so this constant and
	 * layoutGravityIndex are both 0 yet belong to different arrays. Index 3 reads 16843137; 1 and
	 * 2 are unnamed.
	 */
	public static final int attrs16842931Size4Index0 = 0;
	public static final int attrs16842931Size4Index3 = 3;
	/**
	 * Both positions of attrs16843436Size2, reading 16843436 and 16843437.
	 */
	public static final int attrs16843436Size2Index0 = 0;
	public static final int attrs16843436Size2Index1 = 1;
	/**
	 * These name all six positions of attrs16842766Size6; index 5 reads 16843232, an id
	 * attrs16842754Size23 does not contain.
	 */
	public static final int attrs16842766Size6Index0 = 0;
	public static final int attrs16842766Size6Index1 = 1;
	public static final int attrs16842766Size6Index2 = 2;
	public static final int attrs16842766Size6Index3 = 3;
	public static final int attrs16842766Size6Index4 = 4;
	public static final int attrs16842766Size6Index5 = 5;
	public static final int attrs16842754Size23Index0 = 0;
	/**
	 * Reads 2130903093, the id at index 1 of attrs2130903092Size6, which has no Index1 constant of
	 * its own.
	 */
	public static final int attrs2130903092Size29Index1 = 1;
	/**
	 * These index into attrs16842927Size29, not the Size9 or Size30 arrays with the same first id.
	 */
	public static final int attrs16842927Size29Index1 = 1;
	/**
	 * Index 4 reads 16843126 and index 7 reads 2130903676; attrs16842927Size30 holds that last id
	 * at 17 and attrs2130903092Size29 at 22.
	 */
	public static final int attrs16842927Size29Index4 = 4;
	public static final int attrs16842927Size29Index5 = 5;
	public static final int attrs16842927Size29Index6 = 6;
	public static final int attrs16842927Size29Index7 = 7;
	/**
	 * attrs16842901Size22 gets constants for every position except 4, 11, 13, 14, 15 and 21; index
	 * 0 reads 16842901 and index 16 reads 16844165.
	 */
	public static final int attrs16842901Size22Index0 = 0;
	public static final int attrs16842901Size22Index1 = 1;
	public static final int attrs16842901Size22Index2 = 2;
	public static final int attrs16842901Size22Index3 = 3;
	public static final int attrs16842901Size22Index5 = 5;
	public static final int attrs16842901Size22Index6 = 6;
	public static final int attrs16842901Size22Index7 = 7;
	public static final int attrs16842901Size22Index8 = 8;
	public static final int attrs16842901Size22Index9 = 9;
	public static final int attrs16842901Size22Index10 = 10;
	public static final int attrs16842901Size22Index12 = 12;
	public static final int attrs16842901Size22Index16 = 16;
	public static final int attrs16842901Size22Index17 = 17;
	public static final int attrs16842901Size22Index18 = 18;
	public static final int attrs16842901Size22Index19 = 19;
	public static final int attrs16842901Size22Index20 = 20;
	public static final int attrs16842926Size9Index8 = 8;
	/**
	 * Index 0 reads 16843126 and index 2 reads 2130903661; index 1, holding 16843465, is unnamed.
	 */
	public static final int attrs16843126Size3Index0 = 0;
	public static final int attrs16843126Size3Index2 = 2;
	public static final int attrs2130903662Size2Index0 = 0;
	public static final int attrs2130903662Size2Index1 = 1;
	/**
	 * All seventeen positions are named, from 16842970 at 0 to 2130903987 at 16, the last valid
	 * index.
	 */
	public static final int attrs16842970Size17Index0 = 0;
	public static final int attrs16842970Size17Index1 = 1;
	public static final int attrs16842970Size17Index2 = 2;
	public static final int attrs16842970Size17Index3 = 3;
	public static final int attrs16842970Size17Index4 = 4;
	public static final int attrs16842970Size17Index5 = 5;
	public static final int attrs16842970Size17Index6 = 6;
	public static final int attrs16842970Size17Index7 = 7;
	public static final int attrs16842970Size17Index8 = 8;
	public static final int attrs16842970Size17Index9 = 9;
	public static final int attrs16842970Size17Index10 = 10;
	public static final int attrs16842970Size17Index11 = 11;
	public static final int attrs16842970Size17Index12 = 12;
	public static final int attrs16842970Size17Index13 = 13;
	public static final int attrs16842970Size17Index14 = 14;
	public static final int attrs16842970Size17Index15 = 15;
	public static final int attrs16842970Size17Index16 = 16;
	/**
	 * Index 2 reads 2130903094, while attrs2130903092Size6 has 2130903191 there; from this
	 * position on, the two arrays with this prefix hold different ids.
	 */
	public static final int attrs2130903092Size29Index2 = 2;
	/**
	 * Indices into attrs16842927Size30. The highest is 29, the last valid position for 30 entries.
	 */
	public static final int attrs16842927Size30Index26 = 26;
	public static final int attrs16842927Size30Index27 = 27;
	public static final int attrs16842927Size30Index28 = 28;
	public static final int attrs16842927Size30Index29 = 29;
	/**
	 * Index 30 is the last entry of the 31-element array, 2130903919.
	 */
	public static final int attrs16842752Size31Index0 = 0;
	/**
	 * With Index0 above, only the two ends of attrs16842752Size31 are named; index 0 reads
	 * 16842752, the smallest id in this class.
	 */
	public static final int attrs16842752Size31Index30 = 30;
	public static final int attrs16842964Size3Index0 = 0;
	public static final int attrs16842964Size3Index1 = 1;
	public static final int attrs16842964Size3Index2 = 2;
	/**
	 * These belong to the three-entry attrs16842960Size3, not to attrs16842960Size2 with the same
	 * first id: index 1 reads 16842994 here but 16843161 there, and index 2 would run past the
	 * two-entry array.
	 */
	public static final int attrs16842960Size3Index0 = 0;
	public static final int attrs16842960Size3Index1 = 1;
	public static final int attrs16842960Size3Index2 = 2;
	/**
	 * Index 1, which holds 16843072, has no constant; from 2 onward every position is named, with
	 * 26 to 29 declared above.
	 */
	public static final int attrs16842927Size30Index0 = 0;
	public static final int attrs16842927Size30Index2 = 2;
	public static final int attrs16842927Size30Index3 = 3;
	public static final int attrs16842927Size30Index4 = 4;
	public static final int attrs16842927Size30Index5 = 5;
	public static final int attrs16842927Size30Index6 = 6;
	public static final int attrs16842927Size30Index7 = 7;
	public static final int attrs16842927Size30Index8 = 8;
	public static final int attrs16842927Size30Index9 = 9;
	public static final int attrs16842927Size30Index10 = 10;
	public static final int attrs16842927Size30Index11 = 11;
	public static final int attrs16842927Size30Index12 = 12;
	public static final int attrs16842927Size30Index13 = 13;
	public static final int attrs16842927Size30Index14 = 14;
	public static final int attrs16842927Size30Index15 = 15;
	public static final int attrs16842927Size30Index16 = 16;
	/**
	 * Index 17 reads 2130903676, which attrs16842927Size29 holds at 7; a constant from one of
	 * these arrays used on the other reads a different attribute.
	 */
	public static final int attrs16842927Size30Index17 = 17;
	public static final int attrs16842927Size30Index18 = 18;
	public static final int attrs16842927Size30Index19 = 19;
	public static final int attrs16842927Size30Index20 = 20;
	public static final int attrs16842927Size30Index21 = 21;
	public static final int attrs16842927Size30Index22 = 22;
	public static final int attrs16842927Size30Index23 = 23;
	public static final int attrs16842927Size30Index24 = 24;
	public static final int attrs16842927Size30Index25 = 25;
	/**
	 * Index 3 reads 2130903214 and index 7 reads 2130903218; attrs16842927Size30 holds the same
	 * two ids at 5 and 9.
	 */
	public static final int attrs2130903092Size29Index3 = 3;
	public static final int attrs2130903092Size29Index7 = 7;
	/**
	 * Constants for two arrays are interleaved here; the name prefix, not the order of
	 * declaration, decides which array an index belongs to.
	 */
	public static final int attrs16842994Size8Index0 = 0;
	/**
	 * Positions 9, 10, 12, 13, 14 and 15 of attrs2130903092Size29 read 2130903250, 2130903294,
	 * 2130903343, 2130903426, 2130903431 and 2130903457.
	 */
	public static final int attrs2130903092Size29Index9 = 9;
	public static final int attrs16842994Size8Index1 = 1;
	public static final int attrs2130903092Size29Index10 = 10;
	public static final int attrs16842994Size8Index2 = 2;
	public static final int attrs2130903092Size29Index12 = 12;
	public static final int attrs16842994Size8Index3 = 3;
	public static final int attrs2130903092Size29Index13 = 13;
	public static final int attrs16842994Size8Index4 = 4;
	public static final int attrs2130903092Size29Index14 = 14;
	public static final int attrs16842994Size8Index5 = 5;
	public static final int attrs2130903092Size29Index15 = 15;
	public static final int attrs16842994Size8Index6 = 6;
	public static final int attrs2130903092Size29Index17 = 17;
	/**
	 * The last of the eight attrs16842994Size8 positions; it reads 2130903772.
	 */
	public static final int attrs16842994Size8Index7 = 7;
	/**
	 * Index 20 reads 2130903588 and 22 reads 2130903676; 25 to 28 name the last four entries,
	 * ending with 2130903940.
	 */
	public static final int attrs2130903092Size29Index20 = 20;
	public static final int attrs2130903092Size29Index22 = 22;
	public static final int attrs2130903092Size29Index25 = 25;
	public static final int attrs2130903092Size29Index26 = 26;
	public static final int attrs2130903092Size29Index27 = 27;
	/**
	 * attrs16843033Size4 has constants for 1 to 3, reading 2130903825, 2130903928 and 2130903929,
	 * but none for its first entry, 16843033.
	 */
	public static final int attrs16843033Size4Index1 = 1;
	public static final int attrs2130903092Size29Index28 = 28;
	public static final int attrs16843033Size4Index2 = 2;
	public static final int attrs16843033Size4Index3 = 3;
	/**
	 * Index into layoutGravityAttrs, whose one entry is 16842931; it is the only index constant
	 * not named after an id and a size.
	 */
	public static final int layoutGravityIndex = 0;
	/**
	 * Interleaved with the one constant for attrs16843071Size1; these four name every position of
	 * attrs16843074Size4, reading 16843074 and then 2130903924 to 2130903926.
	 */
	public static final int attrs16843074Size4Index0 = 0;
	public static final int attrs16843071Size1Index0 = 0;
	public static final int attrs16843074Size4Index1 = 1;
	public static final int attrs16843074Size4Index2 = 2;
	public static final int attrs16843074Size4Index3 = 3;
	/**
	 * Reads 2130903092, as attrs2130903092Size29Index0 does; the two constants are equal but index
	 * different arrays.
	 */
	public static final int attrs2130903092Size6Index0 = 0;
	/**
	 * Every array lists its ids in ascending order. The framework lookups that take these arrays
	 * expect that order, so new ids go in sorted position and the index constants above must be
	 * shifted to match.
	 */
	public static final int[] attrs2130903092Size29 = {2130903092, 2130903093, 2130903094, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903250, 2130903294, 2130903295, 2130903343, 2130903426, 2130903431, 2130903457, 2130903458, 2130903460, 2130903472, 2130903482, 2130903588, 2130903656, 2130903676, 2130903680, 2130903681, 2130903838, 2130903841, 2130903930, 2130903940};
	/**
	 * Its one id, 16842931, also opens attrs16842931Size4; the two are separate arrays with
	 * separate index constants.
	 */
	public static final int[] layoutGravityAttrs = {16842931};
	/**
	 * 16843071 also sits at index 2 of attrs16842927Size29 and at index 13 of attrs16842752Size31.
	 */
	public static final int[] attrs16843071Size1 = {16843071};
	/**
	 * A zero-length array; no index is valid for it.
	 */
	public static final int[] attrsEmpty = {};
	/**
	 * Six entries, so valid indices run from 0 to 5; constants exist for 0 and for 2 to 5.
	 */
	public static final int[] attrs2130903092Size6 = {2130903092, 2130903093, 2130903191, 2130903426, 2130903841, 2130903940};
	public static final int[] attrs2130903378Size2 = {2130903378, 2130903473};
	/**
	 * All eight entries are named; the first id, 16842994, is also index 1 of attrs16842960Size3.
	 */
	public static final int[] attrs16842994Size8 = {16842994, 2130903136, 2130903137, 2130903560, 2130903561, 2130903653, 2130903770, 2130903772};
	/**
	 * Equal in content to attrs16843036Size6Copy but a different object, so a reference comparison
	 * tells them apart while Arrays.equals does not. final fixes only the reference, and every
	 * user shares these elements, so they must not be written.
	 */
	public static final int[] attrs16843036Size6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * Shares its first id with attrs16842960Size3, but the attrs16842960Size3Index constants
	 * belong to that array; Index2 would be out of bounds here.
	 */
	public static final int[] attrs16842960Size2 = {16842960, 16843161};
	/**
	 * Starts with 16843161, the second entry of attrs16842960Size2 and the only entry of
	 * attrs16843161Size1.
	 */
	public static final int[] attrs16843161Size4 = {16843161, 16843849, 16843850, 16843851};
	public static final int[] attrs16843033Size4 = {16843033, 2130903825, 2130903928, 2130903929};
	public static final int[] attrs16843074Size4 = {16843074, 2130903924, 2130903925, 2130903926};
	public static final int[] attrs16842804Size7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * Twenty-one entries, 0 to 20; constants exist for 1 to 14, 17 and 18.
	 */
	public static final int[] attrs16842804Size21 = {16842804, 2130903087, 2130903088, 2130903089, 2130903090, 2130903091, 2130903328, 2130903329, 2130903330, 2130903331, 2130903333, 2130903334, 2130903335, 2130903336, 2130903407, 2130903410, 2130903419, 2130903490, 2130903554, 2130903891, 2130903917};
	/**
	 * With 125 entries, valid indices run from 0 to 124. Inserting an id shifts every later index
	 * constant.
	 */
	public static final int[] attrs16842839Size125 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903073, 2130903077, 2130903078, 2130903079, 2130903080, 2130903086, 2130903108, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903139, 2130903140, 2130903159, 2130903164, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903208, 2130903226, 2130903290, 2130903291, 2130903292, 2130903296, 2130903298, 2130903338, 2130903339, 2130903340, 2130903341, 2130903342, 2130903457, 2130903471, 2130903556, 2130903557, 2130903558, 2130903559, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903666, 2130903667, 2130903668, 2130903675, 2130903677, 2130903690, 2130903691, 2130903692, 2130903693, 2130903761, 2130903762, 2130903763, 2130903764, 2130903801, 2130903802, 2130903863, 2130903902, 2130903903, 2130903904, 2130903905, 2130903907, 2130903908, 2130903909, 2130903910, 2130903913, 2130903914, 2130903942, 2130903943, 2130903944, 2130903945, 2130903986, 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903993, 2130903994, 2130903995, 2130903996, 2130903997};
	public static final int[] attrs2130903081Size1 = {2130903081};
	/**
	 * Starts like attrs16843173Size2 but differs at index 1: 16843551 here, 16844052 there.
	 */
	public static final int[] attrs16843173Size3 = {16843173, 16843551, 2130903082};
	public static final int[] attrs16843015Size4 = {16843015, 2130903134, 2130903141, 2130903142};
	public static final int[] attrs2130903084Size8 = {2130903084, 2130903085, 2130903097, 2130903196, 2130903332, 2130903422, 2130903800, 2130903920};
	public static final int[] attrs2130903412Size6 = {2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417};
	/**
	 * Index 7 holds 2130903419, which attrs16842804Size21 keeps at 16 and attrs16842901Size22 at
	 * 18.
	 */
	public static final int[] attrs16844082Size10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903409, 2130903418, 2130903419, 2130903420, 2130903980};
	public static final int[] attrs16843165Size12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] attrs16843173Size2 = {16843173, 16844052};
	public static final int[] attrs16842927Size9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903295, 2130903297, 2130903638, 2130903767};
	/**
	 * Only positions 0 and 3 are named, reading 16842931 and 16843137.
	 */
	public static final int[] attrs16842931Size4 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] attrs16843436Size2 = {16843436, 16843437};
	public static final int[] attrs16842766Size6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] attrs16842754Size23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072, 2130903083, 2130903213, 2130903466, 2130903467, 2130903660, 2130903766, 2130903946};
	public static final int[] attrs16842926Size9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903678, 2130903836};
	public static final int[] attrs16843126Size3 = {16843126, 16843465, 2130903661};
	public static final int[] attrs2130903827Size1 = {2130903827};
	public static final int[] attrs2130903662Size2 = {2130903662, 2130903665};
	public static final int[] attrs16842970Size17 = {16842970, 16843039, 16843296, 16843364, 2130903184, 2130903209, 2130903251, 2130903423, 2130903468, 2130903491, 2130903688, 2130903689, 2130903759, 2130903760, 2130903837, 2130903842, 2130903987};
	/**
	 * Only positions 1 and 4 to 7 are named; 8 to 28 hold the consecutive ids 2130903804 to
	 * 2130903824.
	 */
	public static final int[] attrs16842927Size29 = {16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130903676, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824};
	/**
	 * Holds the same six ids as attrs16843036Size6 but is a separate array object.
	 */
	public static final int[] attrs16843036Size6Copy = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * Holds only 16843161, the first id of attrs16843161Size4.
	 */
	public static final int[] attrs16843161Size1 = {16843161};
	/**
	 * No index constants carry this prefix; 16843074 at index 2 is the first id of
	 * attrs16843074Size4.
	 */
	public static final int[] attrs16843044Size14 = {16843044, 16843045, 16843074, 2130903769, 2130903803, 2130903861, 2130903862, 2130903864, 2130903921, 2130903922, 2130903923, 2130903977, 2130903978, 2130903979};
	public static final int[] attrs16842901Size22 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130903410, 2130903419, 2130903891, 2130903917, 2130903981};
	/**
	 * Thirty entries, 0 to 29; every position except 1 has a constant.
	 */
	public static final int[] attrs16842927Size30 = {16842927, 16843072, 2130903135, 2130903192, 2130903193, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903588, 2130903589, 2130903607, 2130903639, 2130903654, 2130903655, 2130903676, 2130903838, 2130903839, 2130903840, 2130903930, 2130903932, 2130903933, 2130903934, 2130903935, 2130903936, 2130903937, 2130903938, 2130903939};
	/**
	 * Thirty-one entries; positions 3 to 9 hold 16842964 to 16842970, the first ids of
	 * attrs16842964Size3 and attrs16842970Size17.
	 */
	public static final int[] attrs16842752Size31 = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130903663, 2130903664, 2130903919};
	public static final int[] attrs16842964Size3 = {16842964, 2130903095, 2130903096};
	/**
	 * 16842994 and 16842995 at 1 and 2 are consecutive ids, both named by index constants.
	 */
	public static final int[] attrs16842960Size3 = {16842960, 16842994, 16842995};
}
