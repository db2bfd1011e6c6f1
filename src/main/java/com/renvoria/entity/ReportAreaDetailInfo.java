package com.renvoria.entity;

/**
 * Reply of api/analysis/detail. No caller reads it.
 */
public class ReportAreaDetailInfo {
}
