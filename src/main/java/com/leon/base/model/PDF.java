package com.leon.base.model;

/**
 * Entry of PDFResult and OnPdfHttpListener. Nothing in the app reads its members.
 */
public class PDF {
}
