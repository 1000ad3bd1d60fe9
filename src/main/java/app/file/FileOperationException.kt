/*
 * IOException whose constructors build the message from files and a reason or from a status code,
 * or take it as given.
 */
package app.file

import java.io.File
import java.io.IOException

/**
 * Exceptions that may occur when we manipulate files.
 */
class FileOperationException : IOException {
    /**
     * Example: file a.txt, target b.txt and reason "exists" give "a.txt -> b.txt: exists". A null
     * target drops the arrow part.
     */
    constructor(file: File, target: File?, reason: String) : super(StringBuilder(file.toString()).apply {
        if (target != null) append(" -> $target")
        append(": $reason")
    }.toString())

    /**
     * Example: "read failed" with code 404 becomes "read failed, status code: 404", and the cause
     * is kept.
     */
    constructor(message: String, cause: IOException, statusCode: Int) : super("$message, status code: $statusCode", cause)
    constructor(message: String) : super(message)
}
