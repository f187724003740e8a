package com.jaldafen.logic.bcn.utils.connectors;

/**
 * Result of an {@link S3Client} upload.
 */
public interface S3Response {

    /**
     * @param filePath the local path of the uploaded file, or null when the upload failed
     */
    void getS3Response(String filePath);
}
