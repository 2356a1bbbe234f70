/*
 * The result images of one generation task (task/get_detail "aws_result").
 */
package com.weldetra.stargirl.bean

data class GenImageResultData(val urls: List<String>)
