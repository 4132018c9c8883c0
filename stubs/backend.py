#!/usr/bin/env python3
"""Stand-in for the app's PHP backend and its ad endpoints: python3 stubs/backend.py [data.json] [port]
Categories, videos, ads and the YouTube key come from the data file; what users do is kept in memory.
Lists come in pages of 5 rows from offset; filter, package, dbname and count change nothing."""
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

data = json.load(open(sys.argv[1] if len(sys.argv) > 1 else "stubs/videos.json"))
videos = data["videos"]
users, history, favourites, comments, ad_free, seen, reports = {}, {}, {}, [], set(), {}, []


def answer(name, q):
    user = q.get("userid", q.get("uid"))
    video = q.get("videoid")
    pages = {
        "getHomeVideos": lambda: videos,
        "getLatestVideos": lambda: videos[::-1],
        "getTrendingVideos": lambda: sorted(videos, key=lambda v: -v["views"]),
        "getHDVideos": lambda: [v for v in videos if v["hd"]],
        "getHomeVideosByCategoryId": lambda: [v for v in videos if v["categoryid"] == int(q["categoryid"])],
        "getHomeVideosBySubCategoryId": lambda: [v for v in videos if v["subcategoryid"] == int(q["subcategoryid"])],
        "getSearchVideos": lambda: [v for v in videos if q["keyword"].lower() in v["title"].lower()],
        "getHistoryVideos2": lambda: [v for i in history.get(user, []) for v in videos if v["id"] == i],
    }
    if name in pages:
        offset = int(q.get("offset", 0))
        return pages[name]()[offset:offset + 5]
    if name == "getUserId":
        return users.setdefault(q["deviceid"], str(len(users) + 1))
    if name == "getCategories":
        return data["categories"]
    if name == "getFavouriteVideos2":
        return [v for v in videos if v["id"] in favourites.get(user, [])]
    if name == "setFavouriteVideo2":
        mine = favourites.setdefault(user, set())
        mine.symmetric_difference_update({video})
        return {"favourite": video in mine}
    if name == "getSuggestedVideos2":
        others = [v for v in videos if v["categoryid"] == int(q["categoryid"]) and v["id"] != video]
        return {"favourite": video in favourites.get(user, []), "videos": others}
    if name == "getSettings":
        return {"youtubeApi": data["youtubeApi"], "adsVisibility": user not in ad_free}
    if name == "getComments":
        return [c for c in comments if c["videoid"] == video]
    if name == "getNotificationVideo":
        return next((v for v in videos[::-1] if v["id"] not in history.get(user, [])), None)
    if name == "getAdsForVideoApp":
        return next((a for a in data["ads"] if a["id"] not in seen.get(user, set())), None)
    if name == "insertUserVideo":
        watched = history.setdefault(user, [])
        if video in watched:
            watched.remove(video)
        watched.insert(0, video)
    elif name == "addComment":
        comments.append({"userid": user, "comment": q["comment"], "videoid": video})
    elif name == "updateOnServerThatUserMadeAdFree":
        ad_free.add(user)
    elif name in ("updateAdsSeen", "updateBackAdsSeen"):
        seen.setdefault(user, set()).add(q["adid"])
    elif name in ("updateVideoError", "saveReview"):
        reports.append(q)
    else:
        raise KeyError(name)
    return "success"


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        try:
            body = answer(url.path.strip("/").removesuffix(".php"), dict(parse_qsl(url.query)))
        except (KeyError, ValueError):
            return self.send_error(404)
        text = body if isinstance(body, str) else json.dumps(body)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(text.encode())

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("localhost", int(sys.argv[2]) if len(sys.argv) > 2 else 8080), Handler).serve_forever()
