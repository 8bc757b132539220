package com.tencent.msdk.remote.api;

/**
 * Stand-in for MSDK's relation query result (not the real SDK).
 */
public class RelationRet {
}
