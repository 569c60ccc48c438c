/*
 * Declares the command codes the dispatchers switch on, each paired with a fixed int. Most codes
 * come in groups: the group's first constant holds its lowest number and its members take numbers
 * above it. The ints rise through the declarations but skip values, so 45 and 48 to 59 are absent,
 * for example. The dispatchers branch on the enum constants themselves and read the int through
 * getBitNumber where a number is needed, as when KPTCMD_ATR's 370 is given to each
 * KPTParamATRInfo.
 */
package com.priroto.landato.core.coreapi;

public class KPTCommands
{
    /**
     * Because the numbers skip values, ordinal() is not getBitNumber(): KPTCMD_CONFIG has ordinal
     * 0 but number 20, so code that needs the number must call getBitNumber.
     */
    public static enum KPTCmd {
        /* Config commands */
        KPTCMD_CONFIG(20),
        KPTCMD_CONFIG_GETLOCKINGSTATE(21),
        KPTCMD_CONFIG_SETLOCKINGSTATE(22),

        /* Dict commands */
        KPTCMD_DICT(40),
        /**
         * 46 and 47 follow 44 with 45 absent, so numbers within a group aren't always consecutive.
         */
        KPTCMD_DICT_GETLIST(41),
        KPTCMD_DICT_GETLANGLIST(42),
        KPTCMD_DICT_GETSTATE(43),
        KPTCMD_DICT_SETSTATES(44),
        KPTCMD_DICTIONARY_GETIDFORWORD(46),
        KPTCMD_DICT_GETSUPPORTEDMODES(47),

        /* Error commands */
        KPTCMD_ERROR(60),
        KPTCMD_ERROR_POPSTACK(61),
        KPTCMD_ERROR_CLEARSTACK(62),

        /* Input Manager cmds */
        KPTCMD_INPUTMGR(65),
        /**
         * The input manager group starts at 65, five above the error group, and runs without gaps
         * to 99, one below the keymap group's 100.
         */
        KPTCMD_INPUTMGR_INSERTCHAR(66),
        KPTCMD_INPUTMGR_PREINSERTCHAR(67),
        KPTCMD_INPUTMGR_INSERTSTRING(68),
        KPTCMD_INPUTMGR_INSERTSUGG(69),
        KPTCMD_INPUTMGR_SYNCTOSUGG(70),
        KPTCMD_INPUTMGR_REMOVE(71),
        KPTCMD_INPUTMGR_RESET(72),
        KPTCMD_INPUTMGR_REPLACECONTENTS(73),
        KPTCMD_INPUTMGR_GETCURRWORD(74),
        KPTCMD_INPUTMGR_UPDATECURRWORD(75),
        KPTCMD_INPUTMGR_GETCURSOR(76),
        KPTCMD_INPUTMGR_MOVECURSOR(77),
        KPTCMD_INPUTMGR_GETCONFIG(78),
        KPTCMD_INPUTMGR_SETCONFIG(79),
        KPTCMD_INPUTMGR_GETIPINFO(80),
        KPTCMD_INPUTMGR_GETBUFFERTEXT(81),
        KPTCMD_INPUTMGR_CORESYNC(82),
        KPTCMD_INPUTMGR_SETPARAM(83),
        KPTCMD_INPUTMGR_GETPARAM(84),
        KPTCMD_INPUTMGR_REPLACEACCENTS(85),
        KPTCMD_INPUTMGR_COMPOSEWINDOW_REMOVE(86),
        KPTCMD_INPUTMGR_COMPOSEWINDOW_MOVECURSOR(87),
        KPTCMD_INPUTMGR_COMPOSEWINDOW_GETCURSOR(88),
        KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_STATUS(89),
        KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_STATUS(90),
        KPTCMD_INPUTMGR_SETCOMPOSEWINDOW_CONFIG(91),
        KPTCMD_INPUTMGR_GETCOMPOSEWINDOW_CONFIG(92),
        KPTCMD_INPUTMGR_SET_COMPOSEWINDOW_TEXT(93),
        KPTCMD_INPUTMGR_COMPOSEWINDOW_REVERT(94),
        KPTCMD_INPUTMGR_FREEZEWORD(95),
        KPTCMD_INPUTMGR_GET_COMPOSEWINDOW_TEXT(96),
        KPTCMD_INPUTMGR_SETTHAIBEHAVIOR(97),
        KPTCMD_INPUTMGR_INSERTCHAR_WITHAC(98),
        KPTCMD_INPUTMGR_GETTEXT_BEFORE_CURSOR(99),


        /* Keymap commands */
        KPTCMD_KEYMAP(100),
        KPTCMD_KEYMAP_GETOPEN(101),
        KPTCMD_KEYMAP_GETAVAILABLE(102),
        KPTCMD_KEYMAP_GETACTIVE(103),
        KPTCMD_KEYMAP_SETACTIVE(104),
        KPTCMD_KEYMAP_DELETE(105),
        KPTCMD_KEYMAP_OPEN(106),
        KPTCMD_KEYMAP_CLOSE(107),
        KPTCMD_KEYMAP_SAVE(108),
        KPTCMD_KEYMAP_GETLAYOUT(109),
        KPTCMD_KEYMAP_SETLAYOUT(110),
        KPTCMD_KEYMAP_QUERY(111),
        KPTCMD_KEYMAP_SETLAYOUTDETAILS(112),

        /* Learn commands */
        KPTCMD_LEARN(120),
        KPTCMD_LEARN_GETOPTIONS(121),
        KPTCMD_LEARN_SETOPTIONS(122),
        KPTCMD_LEARN_CONTENTS(123),
        KPTCMD_LEARN_BUFFER(124),
        KPTCMD_LEARN_BUFFER_WITHPRUNING(125),
        KPTCMD_UNLEARN_BUFFER(126),

        /* LearnFile commands */
        KPTCMD_LEARNFILE(140),
        KPTCMD_LEARNFILE_RUN(141),
        KPTCMD_UNLEARN_LOCFILE(142),

        /* License commands */
        KPTCMD_LICENSE(160),
        KPTCMD_LICENSE_FRAMEWORK(161),
        KPTCMD_LICENSE_WITHFILE(162),
        KPTCMD_LICENSE_WITHKEY(163),

        /* Component commands */
        KPTCMD_COMPONENTS(180),
        KPTCMD_COMPONENTS_GETAVAILABLE(181),
        KPTCMD_COMPONENTS_GETLOADED(182),
        KPTCMD_COMPONENTS_LOAD(183),
        KPTCMD_COMPONENTS_UNLOAD(184),

        /* Table Lookup commands */
        KPTCMD_TABLELOOKUP(200),
        KPTCMD_TABLELOOKUP_SETTABLE(201),
        KPTCMD_TABLELOOKUP_CLEARTABLE(202),
        KPTCMD_TABLELOOKUP_SETFILTER(203),
        KPTCMD_TABLELOOKUP_GETSUGGESTIONS(204),

        /* Output cmds */
        KPTCMD_OUTPUT(220),
        KPTCMD_OUTPUT_GETOPTIONS(221),
        KPTCMD_OUTPUT_SETOPTIONS(222),
        KPTCMD_OUTPUT_GETCATEGORIES(223),
        KPTCMD_OUTPUT_SETCATEGORIES(224),
        KPTCMD_OUTPUT_GETLOGGINGSTATE(225),
        KPTCMD_OUTPUT_SETLOGGINGSTATE(226),
        KPTCMD_OUTPUT_MODIFYINDENT(227),
        KPTCMD_OUTPUT_ENABLEOUTPUT(228),
        KPTCMD_OUTPUT_DISABLEOUTPUT(229),
        KPTCMD_OUTPUT_ADDCUSTOMOUTPUT(230),
        KPTCMD_OUTPUT_REMOVECUSTOMOUTPUT(231),
        KPTCMD_OUTPUT_WRITE(232),

        /* Package cmds */
        KPTCMD_PACKAGE(240),
        KPTCMD_PACKAGE_INSTALL(241),
        KPTCMD_PACKAGE_GETAVAILABLE(242),
        KPTCMD_PACKAGE_GETINSTALLED(243),
        KPTCMD_PACKAGE_UNINSTALL(244),

        /* Personal dict commands */
        KPTCMD_PERSONAL(260),
        KPTCMD_PERSONAL_OPENVIEW(261),
        KPTCMD_PERSONAL_VIEWPAGE(262),
        KPTCMD_PERSONAL_CLOSEVIEW(263),
        KPTCMD_PERSONAL_GETENTRYCOUNT(264),
        /**
         * Personal dictionary numbers skip 265, 267, 271 and 272, so a new command given one of
         * these would sit between existing ones without clashing.
         */
        KPTCMD_PERSONAL_ADDWORDS(266),
        KPTCMD_PERSONAL_REMOVEWORDS(268),
        KPTCMD_PERSONAL_REMOVEALLWORDS(269),
        KPTCMD_PERSONAL_GETIDFORWORD(270),
        KPTCMD_PERSONAL_GETWORDFORID(273),
        KPTCMD_PERSONAL_EXPORTTOFILE(274),
        KPTCMD_PERSONAL_IMPORTFROMFILE(275),
        KPTCMD_PERSONAL_GETCONFIG(276),
        KPTCMD_PERSONAL_SETCONFIG(277),

        /* SMS conversions */
        KPTCMD_SMS(300),
        KPTCMD_SMS_GETAVAILABLE(301),
        KPTCMD_SMS_CONVERTCONTENTS(302),
        KPTCMD_SMS_CONVERTBUFFER(303),

        /* Suggestion commands */
        KPTCMD_SUGGS(320),
        KPTCMD_SUGGS_GETSUGGESTIONS(321),
        KPTCMD_SUGGS_GETPHRASESUGGESTION(322),
        KPTCMD_SUGGS_GETCONFIG(323),
        KPTCMD_SUGGS_SETCONFIG(324),
        KPTCMD_SUGGS_SELECTLANGUAGES(325),
        KPTCMD_SUGGS_SELECTDICTIONARIES(326),
        KPTCMD_SUGGS_GETSPELLCORRECTIONS(327),
        KPTCMD_SUGGS_GETRECENTEMOJI(328),

        /* User commands */
        KPTCMD_USER(340),
        /**
         * After the 340 group constant the user group jumps to 349 and then to 351 through 353,
         * which leaves 350 unassigned.
         */
        KPTCMD_USER_SAVE(349),
        KPTCMD_CHINESE_USER_SAVE(351),
        KPTCMD_BACKUP_CHINESE_USER_FILES(352),
        KPTCMD_RESTORE_CHINESE_USER_FILES(353),

        /**
         * 370 is the number the ATR dispatcher passes to each KPTParamATRInfo it builds; 371 to
         * 375 are the commands that dispatcher handles.
         */
        KPTCMD_ATR(370),
        KPTCMD_ADD_ATRENTRY(371),
        KPTCMD_DELETE_ATRENTRY(372),
        KPTCMD_GET_ATRENTRY(373),
        KPTCMD_GET_ATRLIST(374),
        KPTCMD_DELETE_ALL_ATRENTRIES(375),

        /**
         * These two come at 391 and 392 with no group constant of their own.
         */
        KPTCMD_SUGGS__SETAPPCONTEXT_NAME(391),
        KPTCMD_SETAPPCTXTSTATE(392);


        /**
         * Holds the int given at declaration; in this code it is assigned only in the constructor,
         * so each constant's number is fixed.
         */
        private int mBit;

        /**
         * Enum constructors run once per constant when the class loads; aBit is stored unchanged
         * with no check, so two constants could share a number without any error.
         */
        KPTCmd(int aBit) {
            mBit = aBit;
        }

        /**
         * Returns the stored int as it is, for example 371 for KPTCMD_ADD_ATRENTRY, not a bit mask
         * or a shifted value.
         */
        public int getBitNumber() {
            return mBit;
        }



    }

};
