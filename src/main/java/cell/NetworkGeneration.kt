package cell

import net.fenrolia.surveyapp.R

/** The cell generations that the network grid shows, each with its icon. */
enum class NetworkGeneration(val iconRes: Int) {
    TWO_G(R.drawable.ic_2g),
    THREE_G(R.drawable.ic_3g),
    FOUR_G(R.drawable.ic_4g),
    FIVE_G(R.drawable.ic_5g)
}
