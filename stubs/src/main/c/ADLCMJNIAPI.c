/*
 * Stand-in for the native library ADLCMJNIAPI, the client of the central ADL CM database, which
 * cannot be had. Each native method of
 * com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI that the suite calls forwards to
 * the static Java method of the same name and arguments in
 * com.lanvebex.adlstandin.server.ADLServer, which answers from the stand-in store. Natives that
 * nothing calls have no body here.
 *
 * To add one: a block like those below, with the Java method's descriptor.
 */
#include <jni.h>
#include <stdarg.h>

#define ADL(method) Java_com_lanvebex_adeleconfigmanagement_adlcmjservices_ADLCMJNIAPI_##method

static jclass server(JNIEnv *env, const char *name, const char *sig, jmethodID *m)
{
	jclass c = (*env)->FindClass(env, "com/lanvebex/adlstandin/server/ADLServer");
	*m = c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, name, sig);
	return *m == NULL ? NULL : c;	/* a Java exception is pending when NULL */
}

static jint callInt(JNIEnv *env, const char *name, const char *sig, ...)
{
	jmethodID m;
	jclass c = server(env, name, sig, &m);
	jint r = -1;
	va_list args;
	if (c != NULL) {
		va_start(args, sig);
		r = (*env)->CallStaticIntMethodV(env, c, m, args);
		va_end(args);
	}
	return r;
}

static jboolean callBoolean(JNIEnv *env, const char *name, const char *sig, ...)
{
	jmethodID m;
	jclass c = server(env, name, sig, &m);
	jboolean r = JNI_FALSE;
	va_list args;
	if (c != NULL) {
		va_start(args, sig);
		r = (*env)->CallStaticBooleanMethodV(env, c, m, args);
		va_end(args);
	}
	return r;
}

static void callVoid(JNIEnv *env, const char *name, const char *sig, ...)
{
	jmethodID m;
	jclass c = server(env, name, sig, &m);
	va_list args;
	if (c != NULL) {
		va_start(args, sig);
		(*env)->CallStaticVoidMethodV(env, c, m, args);
		va_end(args);
	}
}

JNIEXPORT jboolean JNICALL ADL(CheckLicensing)(JNIEnv *env, jobject self)
{ return callBoolean(env, "CheckLicensing", "()Z"); }

JNIEXPORT jboolean JNICALL ADL(InitAPI)(JNIEnv *env, jobject self, jstring db, jstring host, jstring port)
{ return callBoolean(env, "InitAPI", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", db, host, port); }

JNIEXPORT void JNICALL ADL(TerminateAPI)(JNIEnv *env, jobject self)
{ callVoid(env, "TerminateAPI", "()V"); }

/* ADLGUI's queries. */
JNIEXPORT jint JNICALL ADL(SearchWorkspaceTreeOnName)(JNIEnv *env, jobject self, jstring treeName)
{ return callInt(env, "SearchWorkspaceTreeOnName", "(Ljava/lang/String;)I", treeName); }

JNIEXPORT jint JNICALL ADL(SearchMTWOnName)(JNIEnv *env, jobject self, jstring mtwName)
{ return callInt(env, "SearchMTWOnName", "(Ljava/lang/String;)I", mtwName); }

JNIEXPORT jint JNICALL ADL(SearchImagesOnMTWIdOsTypeDbName)(JNIEnv *env, jobject self, jstring mtwId, jstring osType, jstring db)
{ return callInt(env, "SearchImagesOnMTWIdOsTypeDbName", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", mtwId, osType, db); }

JNIEXPORT jint JNICALL ADL(WriteEnvironmentVariables)(JNIEnv *env, jobject self, jstring mtwId, jstring imageId)
{ return callInt(env, "WriteEnvironmentVariables", "(Ljava/lang/String;Ljava/lang/String;)I", mtwId, imageId); }

JNIEXPORT jint JNICALL ADL(FindSOChgsFromSOId)(JNIEnv *env, jobject self, jstring soId)
{ return callInt(env, "FindSOChgsFromSOId", "(Ljava/lang/String;)I", soId); }

JNIEXPORT jint JNICALL ADL(FindSOChgsFromSOIdWithDbId)(JNIEnv *env, jobject self, jstring soId, jobjectArray dbNames)
{ return callInt(env, "FindSOChgsFromSOIdWithDbId", "(Ljava/lang/String;[Ljava/lang/String;)I", soId, dbNames); }

JNIEXPORT jint JNICALL ADL(FindSOChgsFromSOChgId)(JNIEnv *env, jobject self, jstring chgId)
{ return callInt(env, "FindSOChgsFromSOChgId", "(Ljava/lang/String;)I", chgId); }

JNIEXPORT jint JNICALL ADL(FindSOFromPath)(JNIEnv *env, jobject self, jstring path, jboolean caseSensitive, jboolean fromRootPath)
{ return callInt(env, "FindSOFromPath", "(Ljava/lang/String;ZZ)I", path, caseSensitive, fromRootPath); }

JNIEXPORT jint JNICALL ADL(ProjectFileContent)(JNIEnv *env, jobject self, jstring contentId, jstring outputPath, jstring projSet)
{ return callInt(env, "ProjectFileContent", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", contentId, outputPath, projSet); }

JNIEXPORT jint JNICALL ADL(SearchSOChgOnSOChgTypWsCxt)(JNIEnv *env, jobject self, jobjectArray soIds, jobjectArray types, jstring wsName, jstring wsRevName)
{ return callInt(env, "SearchSOChgOnSOChgTypWsCxt", "([Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", soIds, types, wsName, wsRevName); }

JNIEXPORT jint JNICALL ADL(SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp)(JNIEnv *env, jobject self, jstring chgId, jobjectArray dbNames)
{ return callInt(env, "SearchSoChgGrpCrOnSoChgGrpSoSoChgGrpTyp", "(Ljava/lang/String;[Ljava/lang/String;)I", chgId, dbNames); }

/* The workspace-history GUI's queries. */
JNIEXPORT jint JNICALL ADL(SearchWorkspacesOnName)(JNIEnv *env, jobject self, jstring name)
{ return callInt(env, "SearchWorkspacesOnName", "(Ljava/lang/String;)I", name); }

JNIEXPORT jint JNICALL ADL(SearchWorkspacesOnWsTreeIdWsTreeDbUpperName)(JNIEnv *env, jobject self, jstring treeId, jstring db)
{ return callInt(env, "SearchWorkspacesOnWsTreeIdWsTreeDbUpperName", "(Ljava/lang/String;Ljava/lang/String;)I", treeId, db); }

JNIEXPORT jint JNICALL ADL(SearchWorkspacesWsTreeOnWsTreeName)(JNIEnv *env, jobject self, jstring treeName)
{ return callInt(env, "SearchWorkspacesWsTreeOnWsTreeName", "(Ljava/lang/String;)I", treeName); }

JNIEXPORT jint JNICALL ADL(SearchWsRevOnIdMTWDbName)(JNIEnv *env, jobject self, jobjectArray wsAndDb, jstring low, jstring high, jstring mode)
{ return callInt(env, "SearchWsRevOnIdMTWDbName", "([Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", wsAndDb, low, high, mode); }

JNIEXPORT jint JNICALL ADL(SearchWsRevOnFirstIdLastIdDbNameCmd)(JNIEnv *env, jobject self, jstring firstId, jstring lastId, jstring db)
{ return callInt(env, "SearchWsRevOnFirstIdLastIdDbNameCmd", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", firstId, lastId, db); }

JNIEXPORT jint JNICALL ADL(SearchWsRevOnMiddleIdDbNameCmd)(JNIEnv *env, jobject self, jstring middleId, jstring db, jint n)
{ return callInt(env, "SearchWsRevOnMiddleIdDbNameCmd", "(Ljava/lang/String;Ljava/lang/String;I)I", middleId, db, n); }

JNIEXPORT jint JNICALL ADL(SearchWsRevOnIdDbName)(JNIEnv *env, jobject self, jstring wsRevId, jstring db)
{ return callInt(env, "SearchWsRevOnIdDbName", "(Ljava/lang/String;Ljava/lang/String;)I", wsRevId, db); }

JNIEXPORT jint JNICALL ADL(SearchSoChgAppearedInOneWsRevision)(JNIEnv *env, jobject self, jstring wsRevId, jstring db)
{ return callInt(env, "SearchSoChgAppearedInOneWsRevision", "(Ljava/lang/String;Ljava/lang/String;)I", wsRevId, db); }

JNIEXPORT jint JNICALL ADL(SearchSoChgPromotedFromOneWsRevision)(JNIEnv *env, jobject self, jstring promoReqId, jstring db)
{ return callInt(env, "SearchSoChgPromotedFromOneWsRevision", "(Ljava/lang/String;Ljava/lang/String;)I", promoReqId, db); }
