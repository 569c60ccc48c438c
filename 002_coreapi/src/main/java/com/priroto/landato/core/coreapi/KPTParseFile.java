/*
 * Holds parse constants: two parse-file mode values and bit flags for the parsing options.
 */
package com.priroto.landato.core.coreapi;

public class KPTParseFile {

	public static int KPTPARSEFILE_INVALID 		= 0x00000000; 
	public static int KPTPARSEFILE_BESTMATCH 	= 0x00000001;

	public static int KPT_PARSE_STD_PARAGRAPH		= 0x00000001 ; 
	public static int KPT_PARSE_STD_SPACE			= 0x00000002 ; 
	public static int KPT_PARSE_STD_APOSTROPHE		= 0x00000004 ; 
	public static int KPT_PARSE_STD_HYPHEN			= 0x00000008 ; 
	public static int KPT_PARSE_INCLUSE_TEXT		= 0x00000010 ; 
	public static int KPT_PARSE_INCLUSE_TAG_DATA	= 0x00000020 ; 
	/**
	 * ORs the four STD bits into 0x0F (15) and leaves out the two INCLUSE flags. These fields are
	 * not final, so the value is fixed from whatever the bits hold when the class initialises.
	 */
	public static int KPT_PARSE_STD_ALL				= KPT_PARSE_STD_PARAGRAPH | KPT_PARSE_STD_SPACE | KPT_PARSE_STD_APOSTROPHE | KPT_PARSE_STD_HYPHEN ; 
	
	
	
}
