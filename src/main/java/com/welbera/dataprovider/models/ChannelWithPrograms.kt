/*
 * Pairs a Channel with its programs. Equality, hashCode and toString use only programs.
 */
package com.welbera.dataprovider.models

data class ChannelWithPrograms(var programs: List<Program>): Channel()
