package filters

/**
 * Keeps the words that hold none of the letters of [used].
 */
fun List<String>.filterLetters(used: String): List<String> =
    filter { word -> used.none { word.contains(it, ignoreCase = true) } }

/**
 * Slot i of [yellow] holds letters that the word has, but not at position i.
 */
fun List<String>.filterMisplaced(yellow: List<String>): List<String> =
    filter { word ->
        yellow.withIndex().all { (ix, letters) ->
            letters.all { word.contains(it, ignoreCase = true) && !word.getOrElse(ix) { ' ' }.equals(it, ignoreCase = true) }
        }
    }

/**
 * Slot i of [green] holds the letter that stands at position i of the word.
 */
fun List<String>.filterPlaced(green: List<String>): List<String> =
    filter { word ->
        green.withIndex().all { (ix, letters) ->
            letters.all { word.getOrElse(ix) { ' ' }.equals(it, ignoreCase = true) }
        }
    }
