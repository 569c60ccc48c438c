/*
 * Stand-in for the engine library kptframeworkv2: the input manager, suggestion, ATR and table
 * lookup natives of KPTDispatcher, forwarded to KPTInputStandIn.
 */
#include "standin.h"

#define INPUT "KPTInputStandIn"
#define P "Lcom/priroto/landato/core/coreapi/"
#define OBJ ")Ljava/lang/Object;"
#define S "Ljava/lang/String;"
#define SELF JNIEnv *env, jobject self
/* A native taking one param object and returning int. */
#define PARAM_INT(name, type) DISPATCH_INT(INPUT, name, "(" P type ";)I", (SELF, jobject p), p)

/* Input manager */
DISPATCH_OBJ(INPUT, KPTRunCmdInputInsertCharWithACNative, "([C[I[II" OBJ,
	(SELF, jcharArray chars, jintArray ids, jintArray attributes, jint count), chars, ids, attributes, count)
DISPATCH_OBJ(INPUT, KPTRunCmdInputMgrInsertCharNative, "(CII" OBJ,
	(SELF, jchar c, jint attributes, jint id), c, attributes, id)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrInsertStringNative, "(" S "I[IIII)I",
	(SELF, jstring text, jint length, jintArray ids, jint attributes, jint before, jint after),
	text, length, ids, attributes, before, after)
DISPATCH_OBJ(INPUT, KPTRunCmdInputMgrInsertSuggestionNative, "(IIZI" S OBJ,
	(SELF, jint set, jint id, jboolean space, jint attributes, jstring emoticon), set, id, space, attributes, emoticon)
DISPATCH_OBJ(INPUT, KPTRunCmdInputMgrPreInsertCharNative, "([C[I[II" OBJ,
	(SELF, jcharArray chars, jintArray ids, jintArray attributes, jint count), chars, ids, attributes, count)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrSyncToSuggestionNative, "(II)I", (SELF, jint set, jint id), set, id)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrMoveCursorNative, "(II)I", (SELF, jint type, jint offset), type, offset)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrFreezeWordNative, "(CII)I",
	(SELF, jchar c, jint attributes, jint id), c, attributes, id)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrRemoveNative, "(II)I", (SELF, jint before, jint after), before, after)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrResetNative, "()I", (SELF))
DISPATCH_INT(INPUT, KPTRunCmdInputMgrResetStrNative, "(I" S ")I", (SELF, jint options, jstring text), options, text)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrReplaceNative, "(II" S "I)I",
	(SELF, jint first, jint last, jstring text, jint length), first, last, text, length)
PARAM_INT(KPTRunCmdInputMgrGetCurrentWordNative, "KPTParamInputComposition")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrUpdateCurrentWordNative, "([III)I",
	(SELF, jintArray attributes, jint offset, jint count), attributes, offset, count)
PARAM_INT(KPTRunCmdInputMgrGetCursorNative, "KPTParamInputCursor")
PARAM_INT(KPTRunCmdInputMgrGetConfigNative, "KPTParamInputConfig")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrSetConfigNative, "(" P "KPTParamInputConfig;" P "KPTParamInputConfig;)I",
	(SELF, jobject p, jobject old), p, old)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrGetIPInfoNative, "(" P "KPTParamInputCursor;" P "KPTParamInputComposition;)I",
	(SELF, jobject p, jobject composition), p, composition)
PARAM_INT(KPTRunCmdInputMgrGetBufferTextNative, "KPTParamInputBuffer")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrCoreSyncNative, "(" S "IZ)I",
	(SELF, jstring text, jint cursor, jboolean change), text, cursor, change)
PARAM_INT(KPTRunCmdInputMgrSetParamNative, "KPTParamInputsetgetparams")
PARAM_INT(KPTRunCmdInputMgrGetParamNative, "KPTParamInputsetgetparams")
PARAM_INT(KPTRunCmdInputMgrReplaceAccentsNative, "KPTParamBase")
PARAM_INT(KPTRunCmdInputMgrComposeWindowGetCursorNative, "KPTParamInputCursor")
PARAM_INT(KPTRunCmdInputMgrGetComposeWindowStatusNative, "KPTParamComposeWindow")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrSetComposeWindowStatusNative, "(I)I", (SELF, jint status), status)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrSetComposeWindowConfigNative, "(I)I", (SELF, jint language), language)
PARAM_INT(KPTRunCmdInputMgrGetComposeWindowConfigNative, "KPTParamComposeWindow")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrComposeWindowMoveCursorNative, "(II)I", (SELF, jint type, jint offset), type, offset)
DISPATCH_INT(INPUT, KPTRunCmdInputMgrComposeWindowRemoveNative, "(II)I", (SELF, jint before, jint after), before, after)
DISPATCH_OBJ(INPUT, KPTRunCmdInputMgrSetCWTextNative, "(I" S OBJ, (SELF, jint type, jstring text), type, text)
DISPATCH_OBJ(INPUT, KPTRunCmdInputMgrComposeWindowRevertNative, "(" OBJ, (SELF))
PARAM_INT(KPTRunCmdInputMgrGetBufferTextBfrCursorNative, "KPTParamInputBuffer")
PARAM_INT(KPTRunCmdInputMgrGetComposeWindowTextNative, "KPTParamInputInsertion")
DISPATCH_INT(INPUT, KPTRunCmdInputMgrSetThaiBehaviorNative, "(Z)I", (SELF, jboolean thai), thai)

/* Suggestions */
DISPATCH_INT(INPUT, KPTRunCmdSuggestionsGetSuggestionsNative, "(I[F[FIIIII[I)I",
	(SELF, jint tag, jfloatArray x, jfloatArray y, jint length, jint type, jint gesture, jint page, jint memSize, jintArray out),
	tag, x, y, length, type, gesture, page, memSize, out)
DISPATCH_OBJ(INPUT, KPTRunCmdSuggestionsGetPhraseSuggestionsNative, "(II" OBJ, (SELF, jint set, jint id), set, id)
DISPATCH_OBJ(INPUT, KPTRunCmdSuggestionsGetSpellCorrectionSuggestionsNative, "(" P "KPTParamSpellCheckerSuggestion;" OBJ,
	(SELF, jobject p), p)
PARAM_INT(KPTRunCmdSuggestionsGetConfigNative, "KPTParamBase")
DISPATCH_INT(INPUT, KPTRunCmdSuggestionsSetConfigNative, "(" P "KPTParamBase;" P "KPTParamBase;)I",
	(SELF, jobject p, jobject old), p, old)
DISPATCH_INT(INPUT, KPTRunCmdSuggestionsSelectLanguagesNative, "([II)I", (SELF, jintArray ids, jint count), ids, count)
DISPATCH_INT(INPUT, KPTRunCmdSuggestionsSelectDictionariesNative, "([II)I", (SELF, jintArray ids, jint count), ids, count)
PARAM_INT(KPTRunCmdSuggestionsSetConfigAppContextNative, "KPTParamSuggestionConfig")
PARAM_INT(KPTRunCmdSetAppContextAppNameNative, "KPTParamAppContextInfo")
DISPATCH_OBJ(INPUT, KPTRunCmdSuggestionsGetRecentEmojiNative, "(I" OBJ, (SELF, jint count), count)

/* ATR */
DISPATCH_OBJ(INPUT, KPTRunCmdAtrGetAtrListNative, "(" P "KPTParamBase;" OBJ, (SELF, jobject p), p)
DISPATCH_INT(INPUT, KPTRunCmdAtrRemoveAllWordsNative, "()I", (SELF))
DISPATCH_INT(INPUT, KPTRunCmdAtrGetAtrWordNative, "(" S P "KPTParamBase;)I", (SELF, jstring shortcut, jobject p), shortcut, p)
DISPATCH_INT(INPUT, KPTRunCmdAtrAddWordNative, "(" S S ")I",
	(SELF, jstring shortcut, jstring substitution), shortcut, substitution)
DISPATCH_INT(INPUT, KPTRunCmdAtrRemoveWordNative, "(" S ")I", (SELF, jstring shortcut), shortcut)

/* Table lookup */
DISPATCH_INT(INPUT, KPTRunCmdTableLookUpSetTableNative, "(I[I[I[" S "[I)I",
	(SELF, jint size, jintArray contexts, jintArray columns, jobjectArray texts, jintArray lengths),
	size, contexts, columns, texts, lengths)
DISPATCH_INT(INPUT, KPTRunCmdTableLookUpClearNative, "()I", (SELF))
DISPATCH_INT(INPUT, KPTRunCmdTableLookUpSetFilterNative, "([II)I", (SELF, jintArray columns, jint count), columns, count)
DISPATCH_OBJ(INPUT, KPTRunCmdTableLookUpGetSuggestionsNative, "(I" OBJ, (SELF, jint column), column)
